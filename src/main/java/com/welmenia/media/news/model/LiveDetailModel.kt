package com.welmenia.media.news.model

/**
 * A live broadcast: liveStatus 0 coming, 1 live, 2 replay.
 */
data class LiveDetailModel(
    val id: String?,
    val title: String?,
    val coverUrl: String?,
    val liveUrl: String?,
    val liveStatus: Int?,
    val startTime: String?,
    val description: String?,
    val isAppointment: Boolean,
    val isComment: Boolean,
    val shareUrl: String?,
    val shareTitle: String?,
    val shareImageUrl: String?,
    val shareDescription: String?,
)
