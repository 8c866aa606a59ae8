package com.welmenia.media.news.model

/**
 * A media account's profile.
 */
data class MediaInfoModel(
    val id: String?,
    val institutionName: String?,
    val imageUrl: String?,
    val backgroundUrl: String?,
    val remark: String?,
    var isFans: Boolean,
    val fansCount: String?,
    val contentCount: String?,
    val likeCount: String?,
    val ipAddress: String?,
    val shareUrl: String?,
)
