package com.welmenia.media.news.model

/**
 * An anchor's text-and-image update during a live broadcast.
 */
data class InLiveDataModel(
    val id: String?,
    val author: String?,
    val content: String?,
    val images: List<String>?,
    val createTime: String?,
)
