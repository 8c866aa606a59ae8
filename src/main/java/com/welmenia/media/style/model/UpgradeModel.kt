package com.welmenia.media.style.model

/**
 * The newest app version the back end offers.
 */
data class UpgradeModel(
    val versionCode: Int?,
    val versionName: String?,
    val downloadUrl: String?,
    val content: String?,
    val isForce: Boolean
)
