/*
 * Sets up JPush for the app: init enables debug logging in debug builds, starts the service, and
 * registers the tag set and the manifest channel. resumePush restarts delivery only when push has
 * been stopped.
 */
package com.welmenia.media.style.utils.sdk

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.welmenia.media.utils.ManifestUtils

object PushSDK {

    private const val TAG = "PushSDK"

    private const val TAG_VALUE = "sctv_2.1"

    private val tags = setOf(
        TAG_VALUE
    )

    /**
     * 极光消息推送-初始化
     * @param context Context
     */
    fun init(context: Context) {
        // 1、调试模式
        JPushInterface.setDebugMode(AppUtils.isAppDebug())

        // 2、初始化极光推送
        JPushInterface.init(context.applicationContext)
        // Drops any tags the push service would reject before they are registered.
        val filterTags = JPushInterface.filterValidTags(tags)
        JPushInterface.setTags(context.applicationContext, 1, filterTags)
        JPushInterface.setChannel(context.applicationContext, ManifestUtils.getChannelName())
    }

    /**
     * 继续接受push
     * @param context Context
     */
    fun resumePush(context: Context) {
        if (JPushInterface.isPushStopped(context.applicationContext))
            JPushInterface.resumePush(context.applicationContext)
    }

}
