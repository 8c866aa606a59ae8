package com.welmenia.media.webview.api

import com.welmenia.media.network.Spider

object Api {
    /**
     * Each read calls Spider.instance.create again, so it is not cached here.
     */
    val service: WebViewService
        get() = Spider.instance.create(WebViewService::class.java)
}
