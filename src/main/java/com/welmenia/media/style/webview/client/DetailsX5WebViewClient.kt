package com.welmenia.media.style.webview.client

import android.content.Context
import com.welmenia.media.style.extensions.evaluateDeleteAutoplayJavascript
import com.tencent.smtt.sdk.WebView

/**
 * For a news detail's body: links as in any page, and the body's videos don't start by themselves.
 */
class DetailsX5WebViewClient(context: Context) : DefaultX5WebViewClient(context) {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after super, once the body has loaded, since the script acts on the loaded page. A
        // null view is skipped.
        view?.evaluateDeleteAutoplayJavascript()
    }
}
