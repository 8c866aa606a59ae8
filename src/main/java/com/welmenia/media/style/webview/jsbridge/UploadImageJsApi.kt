/*
 * Serves the getUploadImageUrl call from a web page. After login and camera permission, it lets
 * the user shoot or pick a cropped image, uploads it and returns its URL to the page. handle
 * stores the web view and callback, and the picker reports through a launcher registered in
 * onCreate. Both upload success and upload failure end in onCallback. The launcher must be
 * registered before handle runs.
 */
package com.welmenia.media.style.webview.jsbridge

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.PictureSelector
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.tbs.CallbackH5
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.tbs.JsApi
import com.welmenia.media.tbs.JsCallParam
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.upload.upload

class UploadImageJsApi(val activity: FragmentActivity) : JsApi(),
    DefaultLifecycleObserver {
    /**
     * These hold the latest caller's view and callback until the upload finishes, and a new call
     * replaces them.
     */
    private var mBaseTMFWeb: DWebView? = null
    private var mCallback: CallbackH5? = null
    private lateinit var mPickerResultLauncher: ActivityResultLauncher<Intent>

    override fun method(): String {
        return "getUploadImageUrl"
    }

    override fun onCreate(owner: LifecycleOwner) {
        mPickerResultLauncher = activity.activityResultRegistry.register(
            method(), owner, ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                // Only the first selected media is uploaded and any others are ignored; a
                // cancelled picker answers nothing.
                PictureSelector.obtainMultipleResult(it.data)?.let {  medias->
                    medias.firstOrNull()?.let { media->
                        activity.lifecycleScope.upload(
                            arrayOf(PathUtils.realAbsolutePath(media))
                        ) {
                            // Only the first returned URL is used. An empty list gives null, which
                            // onCallback reports as a failure with no message.
                            onSuccess { urls -> onCallback(urls.firstOrNull()?.url, null) }
                            // A failure passes its message so that the page receives it as errMsg.
                            onFailure { msg -> onCallback(null, msg) }
                        }
                    }
                }
            }
        }
    }

    override fun handle(baseTMFWeb: DWebView?, jsCallParam: JsCallParam?) {
        mBaseTMFWeb = baseTMFWeb
        mCallback = jsCallParam?.mCallback
        activity.withLogin {
            requestPermission("camera") {
                cxt = activity
                explain = true
                onGranted {
                    DialogManager.showPicDialog(activity) {
                        // Any other value from the dialog launches nothing and leaves the page
                        // unanswered.
                        when (it) {
                            DialogManager.TAKE_PICTURE -> {//拍摄裁剪
                                ImagePicker.asActivityResult()
                                    .cameraOfCrop(activity, mPickerResultLauncher)
                            }
                            DialogManager.ALBUM -> {//相册选取
                                ImagePicker.asActivityResult().crop(activity, mPickerResultLauncher)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 回调
     */
    fun onCallback(imageUrl: String?, msg: String?) {
        val callback = mCallback
        // A null or empty URL is treated as a failure: ret is 2 and errMsg carries msg, which is
        // null when the upload succeeded without returning a URL.
        if (!imageUrl.isNullOrEmpty()) {
            val callbackModel = CallbackModel(imageUrl)
            callback?.ret = CallbackH5.RET_OK
            callback?.callback(
                mBaseTMFWeb,
                GsonUtils.toJson(callbackModel, CallbackModel::class.java)
            )
        } else {
            callback?.ret = 2
            callback?.errMsg = msg
            callback?.callback(mBaseTMFWeb, null)
        }
    }

    /**
     * 回调数据对象
     */
    data class CallbackModel(
        /**
         * 上传后的图片Url
         */
        val uploadImageUrl: String?,
    )
}
