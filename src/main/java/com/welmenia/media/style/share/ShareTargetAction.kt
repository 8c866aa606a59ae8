package com.welmenia.media.style.share

/**
 * Shares the saved image file to the chosen platform.
 */
class ShareTargetAction(private val imagePath: String) : (SharePlatform) -> Unit {
    /**
     * Every invoke shares the same file; only the platform changes.
     */
    override fun invoke(platform: SharePlatform) {
        shareImagePath(imagePath, platform)
    }
}
