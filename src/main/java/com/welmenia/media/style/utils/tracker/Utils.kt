/*
 * Helpers for analytics tracking that turn activity titles, content types, jump types, share
 * platforms and publish types into the codes or labels the tracker reports. They also build JSON
 * payloads from key/value pairs.
 */
package com.welmenia.media.style.utils.tracker

import android.app.Activity
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.welmenia.media.style.R
import org.json.JSONObject

fun getActivityTitle(activity: Activity): String {
    val jumpTitle = activity.intent.getStringExtra("jumpTitle")
    // A non-empty jumpTitle extra wins. Otherwise the launcher activity gets a fixed string
    // resource, and any other activity gets its own title.
    val activityTitle = if (jumpTitle.isNullOrEmpty()) {
        if (activity.localClassName == ActivityUtils.getLauncherActivity()) {
            StringUtils.getString(R.string.str_title_launch)
        } else {
            activity.title.toString()
        }
    } else {
        jumpTitle
    }
    return activityTitle
}

fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject {
    return JSONObject().apply {
        for ((key, value) in pairs) {
            // Each branch calls the JSONObject.put overload matching the value's runtime type. Any
            // other type, such as a String, goes through put(String, Any?).
            when (value) {
                null -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Double -> put(key, value)
                is Boolean -> put(key, value)
                else -> put(key, value)
            }
        }
    }
}

// 内容类型 -> 埋点内容类型
fun Int?.contentType2TrackerType(): Int {
    // Unlisted or null content types fall to 12. For example, 30 maps to 5 like 1, and 1001 maps
    // to 8 like 1000.
    return when (this) {
        2 -> 0
        15 -> 1
        3 -> 2
        28 -> 3
        29 -> 4
        1, 30 -> 5
        5 -> 6
        4 -> 7
        1000, 1001 -> 8
        23 -> 9
        31 -> 10
        9 -> 11
        else -> 12
    }
}

val jumpContentType2TrackerType: (String, String) -> Int = { contentType, jsonStr ->
    when (contentType) {
        "17" -> {
            // For type 17 the second argument is parsed as a number: 4 gives 7, while a
            // non-numeric string falls back to 2.
            when (jsonStr.toIntOrNull()) {
                1, 4 -> 7
                2 -> 2
                3 -> 9
                else -> 2
            }
        }
        "30" -> 1
        "4" -> 6
        "7" -> 7
        "9" -> 21
        "3" -> 9
        "23" -> 11
        "5", "1", "31", "15" -> {
            // These four types delegate to contentType2TrackerType, so "15" yields 1 and "31"
            // yields 10.
            contentType.toIntOrNull().contentType2TrackerType()
        }
        else -> 21
    }
}

fun String?.shareType2TrackerType(): Int {
    return when (this) {
        QQ.NAME -> ShareType.QQ
        WechatMoments.NAME -> ShareType.MOMENTS
        Wechat.NAME -> ShareType.WECHAT
        SinaWeibo.NAME -> ShareType.WEIBO
        else -> ShareType.UNKNOWN
    }
}

fun Int?.contentType2PageType(): String {
    return when (this) {
        1, 30 -> "新闻详情页"
        2 -> "视频详情页"
        3-> "直播详情页"
        4 -> "问政详情页"
        5 -> "爆料详情页"
        15 -> "专题详情页"
        23 -> "微头条详情页"
        31 -> "社交详情页"
        1000 -> "积分商城"
        1001 -> "商品详情页"
        21 -> "评论详情页"
        22 -> "融媒号详情页"
        else -> ""
    }
}

fun Int.publishType2TrackerType(): String {
    return when (this) {
        1 -> "问政"
        2 -> "爆料"
        3 -> "社交"
        else -> ""
    }
}
