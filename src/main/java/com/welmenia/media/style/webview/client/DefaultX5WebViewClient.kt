package com.welmenia.media.style.webview.client

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.extensions.isDocIgnoreCase
import com.welmenia.media.style.extensions.schemeHasApp
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Web pages load in the view itself, except document links (.pdf/.docx/.pptx/.xlsx), which open in
 * the document preview; other schemes (tel:, mailto:, app links) go to an app that handles them,
 * and are dropped when none does.
 */
open class DefaultX5WebViewClient(val context: Context) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // false lets the web view handle an empty URL itself.
        if (url.isNullOrEmpty()) return false
        if (url.startsWith("http://", true) || url.startsWith("https://", true)) {
            if (isDocIgnoreCase(url)) {
                startContainerActivity(url)
                return true
            }
            return false
        }
        if (url.schemeHasApp()) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // true even when no app handles the scheme, so the web view never tries to load it.
        return true
    }
}
