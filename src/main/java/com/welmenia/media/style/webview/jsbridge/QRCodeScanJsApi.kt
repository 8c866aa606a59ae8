/*
 * Handles the onQRCodeScan call from a web page. handle stores the calling web view and its
 * callback, asks for camera permission, and then opens the scan screen through a launcher
 * registered in onCreate. The scan result goes back to the page as JSON. onCreate must have run
 * through lifecycle observation before handle, or the lateinit launcher is uninitialized.
 */
package com.welmenia.media.style.webview.jsbridge

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.welmenia.media.style.ui.activity.ScanActivity
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.tbs.CallbackH5
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.tbs.JsApi
import com.welmenia.media.tbs.JsCallParam

class QRCodeScanJsApi(val activity: FragmentActivity) : JsApi(),
    DefaultLifecycleObserver {

    private var mBaseTMFWeb: DWebView? = null
    private var mCallback: CallbackH5? = null
    private lateinit var mScanActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // The launcher is registered with the method name as its key, and registering it in
        // onCreate ties it to the owner's lifecycle.
        mScanActivityLauncher = activity.activityResultRegistry.register(
            method(), owner, ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled scan sends nothing back, so the page's callback stays unanswered.
            if (RESULT_OK == it.resultCode) {
                onCallbackResult(it.data?.getStringExtra("result_data"))
            }
        }
    }

    override fun method(): String {
        return "onQRCodeScan"
    }

    override fun handle(baseTMFWeb: DWebView?, jsCallParam: JsCallParam?) {
        // Only the latest call's view and callback are kept, so a second call before the first
        // result arrives replaces them.
        mBaseTMFWeb = baseTMFWeb
        mCallback = jsCallParam?.mCallback
        startScanActivity()
    }

    private fun startScanActivity() {
        requestPermission("camera") {
            cxt = activity
            explain = true
            onGranted {
                mScanActivityLauncher.launch(Intent(activity, ScanActivity::class.java))
            }
        }
    }

    private fun onCallbackResult(qrCodeResult: String?) {
        val callback = mCallback
        if (!qrCodeResult.isNullOrEmpty()) {
            val callbackModel = CallbackModel(qrCodeResult)
            callback?.ret = CallbackH5.RET_OK
            callback?.callback(
                mBaseTMFWeb,
                GsonUtils.toJson(callbackModel, CallbackModel::class.java)
            )
        } else {
            // A null or empty scan result reports ret 2 with no data.
            callback?.ret = 2
            callback?.callback(mBaseTMFWeb, null)
        }
    }

    /**
     * 回调数据对象
     */
    data class CallbackModel(
        /**
         * 扫描结果
         */
        val qrCodeResult: String?,
    )
}
