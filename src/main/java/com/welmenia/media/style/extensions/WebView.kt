/*
 * Tunes the X5 WebView. Video and scrollbar settings go through the X5 extension when it exists,
 * with scrollbars falling back to standard view properties; script runs by loading a javascript:
 * URL, and two URL checks test for a handling app or a document extension.
 */
package com.welmenia.media.style.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.Utils
import com.tencent.smtt.sdk.WebView

fun WebView.setVideoParams() {
   // Without the extension this does nothing.
   if (x5WebViewExtension != null) {
       x5WebViewExtension?.invokeMiscMethod(
           "setVideoParams",
           bundleOf(
               "standardFullScreen" to true,
               "supportLiteWnd" to false
           )
       )
   }
}

fun WebView.setScrollBarEnabled(enable: Boolean = false) {
    if (x5WebViewExtension != null) {
        // 横向
        x5WebViewExtension?.setHorizontalScrollBarEnabled(enable)
        // 竖向
        x5WebViewExtension?.setVerticalScrollBarEnabled(enable)
        x5WebViewExtension?.setVerticalTrackDrawable(null)
    } else {
        this.isVerticalScrollBarEnabled = enable
        this.isHorizontalScrollBarEnabled = enable
    }
}

/**
 * 判断移动终端是否安装了能处理该 intent 的应用
 *
 * @return
 */
fun String.schemeHasApp(): Boolean {
    val pm = Utils.getApp().packageManager
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(this)
    // Any activity able to VIEW the URI counts as a handler.
    val componentList = pm.queryIntentActivities(
        intent,
        PackageManager.GET_RESOLVED_FILTER
    )
    return componentList.size > 0
}

/**
 * 注入JS
 *
 * @param javascript
 */
fun WebView.evaluateCustomJavascript(javascript: String) {
    // The string must start with javascript: for loadUrl to run it as script, and no result comes
    // back.
    this.loadUrl(javascript)
}

/**
 * 移除网页内视频自动播放
 */
fun WebView.evaluateDeleteAutoplayJavascript() {
    this.evaluateCustomJavascript("javascript: var video = document.getElementsByTagName('video');for(var i=0;i<video.length;i++){video[i].removeAttribute('autoplay');}")
}

/**
 * Only the last path segment is checked; for example, /files/a.PDF gives true. A URL with no path
 * makes last() throw, which runCatching turns into false.
 */
fun isDocIgnoreCase(url: String): Boolean = runCatching {
    Uri.parse(url)
        .pathSegments.last()
        .substringBefore("?")
        .let {
            it.endsWith(".pdf", ignoreCase = true) || it.endsWith(".docx", ignoreCase = true)
                    || it.endsWith(".pptx", ignoreCase = true) || it.endsWith(".xlsx", ignoreCase = true)
        }
}.getOrDefault(false)
