package com.welmenia.media.style.model

/**
 * The ad a column pops up when it opens; the jump fields open its target through startDetails.
 */
data class ColumnPopupModel(
    val id: String?,
    val name: String?,
    val imgUrl: String?,
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val jumpUrl: String?
)
