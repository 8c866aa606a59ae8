package com.welmenia.media.news.model

import com.welmenia.media.style.model.DataListModel

/**
 * The answer of a search over everything: the media accounts whose name matches and the first
 * page of the contents.
 */
data class SearchAllModel(
    val groups: List<DataListModel>?,
    val contents: SearchModel?,
)
