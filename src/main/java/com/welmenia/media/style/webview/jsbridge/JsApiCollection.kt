package com.welmenia.media.style.webview.jsbridge

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.tbs.DWebView

/**
 * The JS APIs every page of the app gets: made once per web view, it adds them to [webView].
 * Screen-bound APIs (upload, scan) are added by the screens, which own their results.
 */
class JsApiCollection(
    context: FragmentActivity,
    webView: DWebView,
    placeholderImage: ImageView,
) {
    init {
        // No onPreview is passed, so this viewer runs the default no-op before it opens.
        webView.addJsApi(ViewerJsApi(context, placeholderImage))
    }
}
