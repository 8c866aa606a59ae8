/*
 * Hosts one web page in the app's web view. onCreate applies the shared settings and default
 * clients before loading mJumpUrl, and the chrome client's title callback keeps the title bar in
 * step with the page. Back steps through the web view's history and closes the screen only when
 * there is nothing left to go back to; onDestroy then releases the web view.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.core.view.isVisible
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DefaultX5WebChromeClient
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewActivityContainerBinding
import com.tencent.smtt.sdk.WebView

/**
 * The shop (/news/youZan, opened for a signed-in user): its web page, jumpUrl, in the app's web
 * view, titled by the page; back goes through the page's history first.
 */
class YouZanActivity : BaseActivity(R.layout.webview_activity_container) {
    @JvmField
    var mJumpUrl: String? = null

    private val binding: WebviewActivityContainerBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.progressBar.isVisible = false
        TbsManager.applySettings(binding.webView)
        binding.webView.webViewClient = DefaultX5WebViewClient(this)
        binding.webView.webChromeClient = object : DefaultX5WebChromeClient(this) {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Runs after the default handling; getTitleCompat decides what the bar shows for
                // the title the page reports, which may be null.
                binding.titleBar.setTitle(getTitleCompat(title))
            }
        }
        binding.webView.loadUrl(mJumpUrl)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()
    }
}
