/*
 * Shows a web page in an X5 WebView and adds file picking, image-upload and QR-scan JS APIs, and a
 * button that shares a screenshot of the page. init creates the two JS API objects and adds them
 * as lifecycle observers. lazyInit may show a column ad, then sets up and loads the WebView, which
 * needs those objects. Pressing the snapshot button asks the view model for a download URL. When
 * it arrives, the visible page is captured and shared with a QR code of that URL.
 */
package com.welmenia.media.webview.ui.fragment

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.king.zxing.util.CodeUtils
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.dp
import com.welmenia.media.extensions.setSystemPadding
import com.welmenia.media.extensions.snapshotVisible
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.style.extensions.imageTintListCompat
import com.welmenia.media.style.extensions.setScrollBarEnabled
import com.welmenia.media.style.extensions.setVideoParams
import com.welmenia.media.style.share.shareSnapshot
import com.welmenia.media.style.ui.dialog.ColumnAdDialog
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.annotations.ColumnWhitelist
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DefaultX5WebChromeClient
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.style.webview.jsbridge.QRCodeScanJsApi
import com.welmenia.media.style.webview.jsbridge.UploadImageJsApi
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewFragmentColumnBinding
import com.welmenia.media.webview.viewmodels.H5ColumnViewModel
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * @property snapshotEnable 是否启用快照
 */
@PageTypeWhitelist
@ColumnWhitelist
class H5ColumnFragment : BaseLazyFragment(R.layout.webview_fragment_column) {

    private val binding by viewBinding<WebviewFragmentColumnBinding>()

    private val viewModel: H5ColumnViewModel by viewModels()

    /**
     * These public fields are read in init, lazyInit and initWebView, so the caller must set them
     * before the fragment reaches those callbacks.
     */
    @JvmField
    var snapshotEnable = false
    @JvmField
    var mUrl: String? = null
    @JvmField
    var isBottomNavigation = false
    @JvmField
    var mJumpId: String? = null

    /**
     * If the picker is cancelled, GetMultipleContents returns an empty list, so the page still
     * gets an empty array rather than no answer.
     */
    internal val mPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            mFilePathCallback?.onReceiveValue(uris.toTypedArray())
            // Cleared after delivery so a later picker result is not sent to a callback the
            // WebView has already consumed.
            mFilePathCallback = null
        }
    internal var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    private lateinit var mUploadImageJsApi: UploadImageJsApi
    private lateinit var mQRCodeScanJsApi: QRCodeScanJsApi

    /**
     * Must run before lazyInit, because initWebView reads these lateinit fields and would throw if
     * they were unset.
     */
    override fun init() {
        if (isBottomNavigation) {
            binding.root.setSystemPadding()
        }

        mUploadImageJsApi = UploadImageJsApi(requireActivity())
        lifecycle.addObserver(mUploadImageJsApi)

        mQRCodeScanJsApi = QRCodeScanJsApi(requireActivity())
        lifecycle.addObserver(mQRCodeScanJsApi)
    }

    override fun lazyInit() {
        // 尝试弹出栏目广告
        if (mJumpId.isNullOrEmpty().not()) {
            ColumnAdDialog.show(requireActivity(), jumpId = mJumpId)
        }
        initWebView()
    }

    private fun initWebView() {
        binding.webView.setScrollBarEnabled(false)
        binding.webView.setVideoParams()
        TbsManager.applySettings(binding.webView)
        binding.webView.webViewClient = DefaultX5WebViewClient(requireActivity())
        binding.webView.webChromeClient = object : DefaultX5WebChromeClient(requireContext()) {

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // Kept so the picker result callback can answer this request.
                mFilePathCallback = filePathCallback
                if (fileChooserParams.acceptTypes[0] == "image/*") {
                    mPickerLauncher.launch("image/*")
                } else {
                    mPickerLauncher.launch("*/*")
                }
                // Returning true tells the WebView that this code will call filePathCallback
                // itself.
                return true
            }

        }
        JsApiCollection(requireActivity(), binding.webView, binding.placeholderImage)
        binding.webView.addJsApi(mUploadImageJsApi)
        binding.webView.addJsApi(mQRCodeScanJsApi)
        // Set before loadUrl, so the token is in place when the first page loads.
        TbsManager.addUserAgentString(binding.webView, "sctv_district_2.0")
        binding.webView.loadUrl(mUrl)

        binding.snapshotImageBg.imageTintListCompat()
        // The button is hidden when snapshots are disabled, and the click handler checks the flag
        // again.
        binding.btnSnapshot.isGone = !snapshotEnable
        binding.btnSnapshot.throttleClick {
            if (snapshotEnable) {
                viewModel.getAppDownloadUrl()
            }
        }
        // Each result with a non-null downloadUrl starts a snapshot; a null URL does nothing.
        viewModel.appDownloadUrl.observe(this@H5ColumnFragment) { res ->
            res.downloadUrl?.let {
                snapshot(it)
            }
        }
    }

    /**
     * Returns false after going back in the page history, and true only when the WebView has no
     * history left.
     */
    override fun onBackClick(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super.onDestroyView(), while the binding still refers to
        // it.
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * If either the visible-page bitmap or the QR code (52dp converted to pixels) comes back null,
     * nothing is shared.
     */
    private fun snapshot(url: String) {
        // 网页截屏
        binding.webView.snapshotVisible()?.let { bitmap ->
            val qrCode = CodeUtils.createQRCode(url, 52F.dp.toInt())
            qrCode?.let {
                shareSnapshot(requireContext(), bitmap, it)
            }
        }
    }

}
