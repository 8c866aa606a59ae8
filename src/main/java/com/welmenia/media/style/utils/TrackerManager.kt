/*
 * A lazily created singleton: trackerShare puts the content id, title, share type and source type
 * into a map tagged "share", appends it to events and logs it. The companion helpers turn platform
 * names and content types into the ints passed here.
 */
package com.welmenia.media.style.utils

import com.blankj.utilcode.util.LogUtils
import com.welmenia.media.style.utils.tracker.contentType2TrackerType
import com.welmenia.media.style.utils.tracker.shareType2TrackerType

/**
 * The share tracker. No analytics service is connected: events are logged and kept in memory for
 * the run.
 */
class TrackerManager private constructor() {
    /**
     * The list grows by one map for each trackerShare call and is never cleared in this class.
     */
    val events = mutableListOf<Map<String, Any>>()

    fun trackerShare(contentId: String, title: String, shareType: Int, sourceType: Int) {
        val event = mapOf("event" to "share", "contentId" to contentId, "title" to title, "shareType" to shareType, "sourceType" to sourceType)
        events += event
        LogUtils.d("TrackerManager", event)
    }

    companion object {
        /**
         * With JvmStatic, Java code can call TrackerManager.getInstance().
         */
        @JvmStatic
        val instance: TrackerManager by lazy { TrackerManager() }

        fun getTrackShareTypeV2(platformName: String?): Int = platformName.shareType2TrackerType()

        fun getTrackerSourceTypeV2(contentType: Int?): Int = contentType.contentType2TrackerType()
    }
}
