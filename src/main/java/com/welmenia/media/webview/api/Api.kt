package com.welmenia.media.webview.api

import com.welmenia.media.network.Spider

object Api {
    /**
     * Each read calls Spider.getInstance().create again, so it is not cached here.
     */
    val service: WebViewService
        get() = Spider.getInstance().create(WebViewService::class.java)
}
