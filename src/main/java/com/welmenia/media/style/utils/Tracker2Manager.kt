package com.welmenia.media.style.utils

import com.blankj.utilcode.util.LogUtils

/**
 * The second share tracker, naming platforms in words. No analytics service is connected: events
 * are logged and kept in memory for the run.
 */
class Tracker2Manager private constructor() {
    /**
     * This class only adds to the list; events stay for the run.
     */
    val events = mutableListOf<Map<String, Any>>()

    fun trackerShare(contentId: String, title: String, shareType: String) {
        val event = mapOf("event" to "share", "contentId" to contentId, "title" to title, "shareType" to shareType)
        events += event
        LogUtils.d("Tracker2Manager", event)
    }

    companion object {
        @JvmStatic
        val instance: Tracker2Manager by lazy { Tracker2Manager() }

        /**
         * The platform in words; a null name is a copied link.
         */
        fun getTrackShareTypeV1(platformName: String?): String = when (platformName) {
            "Wechat" -> "微信"
            "WechatMoments" -> "朋友圈"
            "QQ" -> "QQ"
            "SinaWeibo" -> "微博"
            // A null name counts as a copied link and an unknown name as "其他"; for example,
            // "Wechat" gives "微信".
            null -> "复制链接"
            else -> "其他"
        }
    }
}
