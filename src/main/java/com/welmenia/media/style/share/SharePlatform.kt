package com.welmenia.media.style.share

/**
 * One entry of a share row: its icon and title, and type, a ShareSDK platform name or a local
 * action ("Copy", "Download", "Shield", "Black").
 */
data class SharePlatform(val iconId: Int, val title: String, val type: String)
