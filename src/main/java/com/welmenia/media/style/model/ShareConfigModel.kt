package com.welmenia.media.style.model

/**
 * The tenant's web-page share settings: whether a share uses the content's own text and image or
 * the configured ones.
 */
data class ShareConfigModel(
    val isUseContentText: Boolean,
    val isUseContentImage: Boolean,
    val shareContent: String?,
    val shareImageUrl: String?
)
