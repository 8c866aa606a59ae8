package com.welmenia.media.center.model

/**
 * One page of the browsing history; currentPage is the page it came from (set by the view model).
 */
data class RecordModel(
    val dataList: List<RecordItemModel>?,
    val total: Int,
    val pages: Int,
    val currentPage: Int
)

/**
 * A viewed content with the jump fields that open it again, and when it was viewed.
 */
data class RecordItemModel(
    val id: String?,
    val type: Int,
    val title: String?,
    val coverUrl: String?,
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val jumpUrl: String?,
    val viewTime: String?
)
