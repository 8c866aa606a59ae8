package com.welmenia.media.news.model

/**
 * A live broadcast: liveStatus 0 coming, 1 live, 2 replay; the media account (group) that hosts
 * it, and whether the signed-in user has booked it or follows the account.
 */
data class LiveDetailModel(
    val id: String?,
    val title: String?,
    val coverUrl: String?,
    val liveUrl: String?,
    val liveStatus: Int?,
    val startTime: String?,
    val description: String?,
    var isAppointment: Boolean,
    val isComment: Boolean,
    val shareUrl: String?,
    val shareTitle: String?,
    val shareImageUrl: String?,
    val shareDescription: String?,
    val groupId: String?,
    val groupName: String?,
    val groupImageUrl: String?,
    var groupIsFans: Boolean,
)
