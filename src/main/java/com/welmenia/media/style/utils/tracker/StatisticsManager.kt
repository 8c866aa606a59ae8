package com.welmenia.media.style.utils.tracker

import com.blankj.utilcode.util.LogUtils

/**
 * The statistics tracker of clicks and user attributes. No analytics service is connected: clicks
 * are logged and kept in memory, and the user's attributes are kept as last reported.
 */
class StatisticsManager private constructor() {
    /**
     * One map per click, kept in call order.
     */
    val clicks = mutableListOf<Map<String, Any?>>()
    val userAttributes = linkedMapOf<String, String?>()

    fun trackerClick(
        name: String,
        contentId: String? = null,
        contentType: Int? = null,
        columnName: String? = null,
        shareChannel: String? = null,
        url: String? = null
    ) {
        // contentType is mapped twice; e.g. 2 gives tracker type 0 and page type "视频详情页".
        val click = mapOf(
            "name" to name, "contentId" to contentId, "contentType" to contentType.contentType2TrackerType(),
            "pageType" to contentType.contentType2PageType(), "columnName" to columnName,
            "shareChannel" to shareChannel.shareType2TrackerType(), "url" to url
        )
        clicks += click
        LogUtils.d("StatisticsManager", click)
    }

    fun trackerUserUpdate(attributes: List<AttModel>) {
        // A repeated key overwrites its value but keeps its first place in the LinkedHashMap's
        // order.
        attributes.forEach { userAttributes[it.key] = it.value }
        LogUtils.d("StatisticsManager", userAttributes)
    }

    companion object {
        /**
         * lazy is synchronized by default, so every thread gets the same instance.
         */
        @JvmStatic
        val instance: StatisticsManager by lazy { StatisticsManager() }
    }
}
