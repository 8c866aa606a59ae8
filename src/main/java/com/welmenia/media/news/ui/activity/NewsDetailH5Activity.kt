/*
 * Shows a news article inside an X5 WebView and lets the reader share it. onCreate passes
 * mContentId to NewsDetailViewModel and shows the loading state. Observers then switch the state
 * layout to error, empty or content. When the detail arrives, initData loads its URL and wires the
 * share button. The anonymous chrome client copies the page title and load progress into the title
 * bar and progress bar. It also routes file-chooser requests through mPickerLauncher, which
 * returns the picked URIs through mFilePathCallback.
 */
package com.welmenia.media.news.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityDetailH5Binding
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.viewmodels.NewsDetailViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.setScrollBarEnabled
import com.welmenia.media.style.extensions.setVideoParams
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DefaultX5WebChromeClient
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.style.webview.jsbridge.QRCodeScanJsApi
import com.welmenia.media.style.webview.jsbridge.UploadImageJsApi
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

@DetailsWhitelist
@PageWhitelist
class NewsDetailH5Activity : BaseActivity(R.layout.news_activity_detail_h5) {

    private val binding: NewsActivityDetailH5Binding by viewBinding()
    private val viewModel: NewsDetailViewModel by viewModels()

    @JvmField var mContentId: String? = null
    @JvmField var mContentType: Int = 1

    private val mUploadImageJsApi: UploadImageJsApi = UploadImageJsApi(this)
    private val mQRCodeScanJsApi: QRCodeScanJsApi = QRCodeScanJsApi(this)
    /**
     * Built during construction, but its callbacks only touch binding once initWebView has
     * attached it and the page starts loading.
     */
    private val mDefaultX5WebChromeClient: DefaultX5WebChromeClient =
        object : DefaultX5WebChromeClient(this) {
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                binding.titleBar.titleView.text = getTitleCompat(title)
            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
                binding.progressBar.progress = progress
                // The bar stays visible while loading, so progress 40 shows 40 of the max 100, and
                // it is hidden once progress reaches 100.
                if (progress >= 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onShowFileChooser(
                    webView: WebView,
                    valueCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // The callback is kept so the picker result can complete it later; returning true
                // tells the WebView the app will deliver the files itself.
                mFilePathCallback = valueCallback
                if (fileChooserParams.acceptTypes[0] == "image/*") {
                    mPickerLauncher.launch("image/*")
                } else {
                    mPickerLauncher.launch("*/*")
                }
                return true
            }
        }

    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * registerForActivityResult has to run before the activity is started, which a field
     * initializer satisfies. A cancelled pick yields an empty list, so the page receives an empty
     * array. Clearing the field afterwards means each chooser callback is answered at most once.
     */
    val mPickerLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
                mFilePathCallback?.onReceiveValue(it.toTypedArray())
                mFilePathCallback = null
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showTitleBarLightCompat(binding.titleBar)

        viewModel.setJumpId(mContentId)
        IntegralManager.addIntegralReadNews(this, mContentId)
        // The refresh handler re-requests the detail from the view model, so retrying from the
        // error or empty state fetches again.
        binding.stateLayout.onRefresh { _, _ ->
            viewModel.getNewsDetail()
        }.showLoading()
        viewModel.errorLiveData.observe(this) {
            binding.stateLayout.showError()
        }
        viewModel.emptyLiveData.observe(this) {
            binding.stateLayout.showEmpty()
        }

        // This runs before the detail observer is registered, so the clients and JS APIs are in
        // place before initData calls loadUrl.
        initWebView()

        viewModel.detailLiveData.observe(this) {
            binding.stateLayout.showContent()
            initData(it)
        }
    }

    private fun initWebView() {
        /**
         * 初始化进度条
         */
        binding.progressBar.max = 100
        binding.progressBar.progressDrawable = R.drawable.custom_color_progressbar.toDrawable()
        /**
         * 初始化DWebView
         */
        binding.webView.setScrollBarEnabled(false)
        binding.webView.setVideoParams()
        val webViewClient = DefaultX5WebViewClient(this)
        TbsManager.applySettings(binding.webView)

        binding.webView.setWebViewClient(webViewClient)
        binding.webView.setWebChromeClient(mDefaultX5WebChromeClient)

        JsApiCollection(
                context = this,
                webView = binding.webView,
                placeholderImage = binding.placeholderImage,
        )
        // Each JS API is both a lifecycle observer of this activity and registered on the WebView,
        // so it can follow activity lifecycle events while serving page calls.
        lifecycle.addObserver(mUploadImageJsApi)
        binding.webView.addJsApi(mUploadImageJsApi)
        lifecycle.addObserver(mQRCodeScanJsApi)
        binding.webView.addJsApi(mQRCodeScanJsApi)

        TbsManager.addUserAgentString(binding.webView, "sctv_district_2.0")
    }

    private fun initData(newsDetail: NewsDetailModel) {
        binding.webView.loadUrl(newsDetail.fullUrl())
        // The click handler is replaced on every detail delivery and captures the latest model.
        // The share URL falls back to fullUrl() when shareUrl is null.
        binding.titleBar.rightView.throttleClick {
            thirdShareForId(this@NewsDetailH5Activity, newsDetail.id, ShareModel(
                newsDetail.shareUrl ?: newsDetail.fullUrl(),
                newsDetail.shareTitle,
                newsDetail.shareImageUrl,
                newsDetail.shareDescription), contentType = 1, action = { _, _ -> })
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView's history first and only leaves the activity when there
        // is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarding resume and pause lets the WebView restart or suspend page work together with
        // the activity.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.onDestroy()
    }

}
