package com.welmenia.media.news.model

/**
 * A programme of a live broadcast that can be watched again.
 */
data class LookBackModel(
    val id: String?,
    val title: String?,
    val url: String?,
    val startTime: String?,
    val endTime: String?,
)
