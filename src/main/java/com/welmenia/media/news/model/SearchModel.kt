package com.welmenia.media.news.model

import com.welmenia.media.style.model.DataListModel

/**
 * One page of search results.
 */
data class SearchModel(
    val records: List<DataListModel>?,
    val current: Int,
    val pages: Int,
    val total: Int,
)
