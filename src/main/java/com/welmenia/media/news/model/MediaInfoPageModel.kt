package com.welmenia.media.news.model

import com.welmenia.media.style.model.DataListModel

/**
 * One page of a media account's contents.
 */
data class MediaInfoPageModel(
    val records: List<DataListModel>?,
    val current: Int,
    val pages: Int,
    val total: Int,
)
