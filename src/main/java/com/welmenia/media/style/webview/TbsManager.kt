/*
 * Applies a shared baseline of X5 WebView settings and layers page-specific options on top: the
 * news variant reuses the baseline's returned settings to turn off caching and set text zoom, and
 * the user-agent helper appends to the current string.
 */
package com.welmenia.media.style.webview

import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 描述：腾讯X5内核管理类
 */
object TbsManager {

    /**
     * 默认载入配置
     */
    @Suppress("DEPRECATION")
    fun applySettings(webView: WebView?): WebSettings? {
        webView?.settings?.run {
            //可以访问内容
            allowContentAccess = true
            //隐藏缩放控制按钮
            builtInZoomControls = false
            //能放大缩小
            setSupportZoom(true)
            //支持定位
            setGeolocationEnabled(true)
            //支持加载图片
            loadsImagesAutomatically = true
            //不允许文件URL中的JavaScript访问任意来源
            setAllowUniversalAccessFromFileURLs(false)
            //不允许https页面加载http内容
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
            return this
        }
        // Reached only when the view or its settings are null, so callers skip their extra
        // settings.
        return null
    }

    /**
     * 新闻单页
     */
    fun applyNewsWebSettings(webView: WebView?, fontSize: Int) {
        applySettings(webView)?.run {
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
            textZoom = fontSize
        }
    }

    fun addUserAgentString(webView: WebView?, userAgent: String) {
        // Appends after a space, so calling this twice with the same value adds it twice.
        webView?.settings?.run { userAgentString += " $userAgent" }
    }
}
