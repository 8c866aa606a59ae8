package com.welmenia.media.news.model

import com.welmenia.media.style.model.DataListModel

/**
 * One page of live broadcasts related to another.
 */
data class MoreLiveModel(
    val records: List<DataListModel>?,
    val current: Int,
    val pages: Int,
    val total: Int,
)
