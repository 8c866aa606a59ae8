/*
 * Shows one web page in an X5 WebView, with a title bar, a close button and a loading progress
 * bar. initWebView applies settings, installs the clients and the upload-image and QR-scan JS
 * APIs, then loads mJumpUrl. The chrome client feeds titles and progress into the views. It also
 * hands file-chooser requests to mPickerLauncher, keeping the WebView callback in
 * mFilePathCallback until the picker returns. Back presses walk the page history first, and
 * resume, pause and destroy are forwarded to the WebView.
 */
package com.welmenia.media.webview.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.setScrollBarEnabled
import com.welmenia.media.style.extensions.setVideoParams
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DefaultX5WebChromeClient
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.style.webview.jsbridge.QRCodeScanJsApi
import com.welmenia.media.style.webview.jsbridge.UploadImageJsApi
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewActivityContainerBinding
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import me.jessyan.autosize.internal.CancelAdapt

/**
 * CancelAdapt opts this page out of AutoSize screen adaptation.
 */
@PageTypeWhitelist
@PageWhitelist
class ContainerActivity : BaseActivity(R.layout.webview_activity_container), CancelAdapt {

    /**
     * Read by initWebView for loadUrl, so it must be set before onCreate runs.
     */
    @JvmField var mJumpUrl: String? = null
    /**
     * When non-null, it replaces every page title the WebView reports.
     */
    @JvmField var mJumpTitle: String? = null
    @JvmField var jumpId: String? = null
    internal val binding: WebviewActivityContainerBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.rightView.apply {
            setText(R.string.close)
            setTextColor(R.color.material_black_1000_alpha_90.toColorInt())
            // The close button finishes the activity at once, skipping the WebView history that
            // the back key walks.
            throttleClick {
                finish()
            }
        }
        initView()
        initWebView()
    }

    private fun initView() {
        // Matches the 0 to 100 range of onProgressChanged, so newProgress can be assigned
        // directly.
        binding.progressBar.max = 100
        binding.progressBar.progressDrawable = R.drawable.custom_color_progressbar.toDrawable()
    }

    private fun initWebView() {
        binding.webView.apply {
            setScrollBarEnabled(false)
            setVideoParams()
        }
        val client = DefaultX5WebViewClient(this)
        // webView初始化配置
        TbsManager.applySettings(binding.webView)

        binding.webView.webViewClient = client
        binding.webView.webChromeClient = mDefaultX5WebChromeClient

        // 初始化JsBridge
        JsApiCollection(this, binding.webView, binding.placeholderImage)
        // 上传图片
        lifecycle.addObserver(mUploadImageJsApi)
        // The JS APIs are property initialisers, so they already exist here even though they are
        // declared further down.
        binding.webView.addJsApi(mUploadImageJsApi)
        // 扫码
        lifecycle.addObserver(mQRCodeScanJsApi)
        binding.webView.addJsApi(mQRCodeScanJsApi)

        TbsManager.addUserAgentString(binding.webView, "sctv_district_2.0")
        // Loaded last, after settings, clients, JS APIs and the user-agent token are in place.
        binding.webView.loadUrl(mJumpUrl)
    }

    // 上传图片
    private val mUploadImageJsApi = UploadImageJsApi(this)
    // 扫码
    private val mQRCodeScanJsApi = QRCodeScanJsApi(this)

    private val mDefaultX5WebChromeClient = object : DefaultX5WebChromeClient(this) {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // With mJumpTitle set, every navigation keeps that fixed name; with it null, each
            // page's own title goes through getTitleCompat.
            binding.titleBar.setTitle(mJumpTitle ?: getTitleCompat(title))
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Kept until mPickerLauncher delivers a result; returning true tells the WebView that
            // this client will answer the callback.
            mFilePathCallback = filePathCallback
            if (fileChooserParams.acceptTypes[0] == "image/*") {
                mPickerLauncher.launch("image/*")
            } else {
                mPickerLauncher.launch("*/*")
            }
            return true
        }
    }

    // 对应webChromeClient中的callback
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initialiser, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val mPickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        mFilePathCallback?.onReceiveValue(it.toTypedArray())
        // A cancelled pick arrives as an empty list, so the page still gets a reply; clearing the
        // field stops one callback from being answered twice.
        mFilePathCallback = null
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so the WebView resumes, pauses and is destroyed together with the activity.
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
