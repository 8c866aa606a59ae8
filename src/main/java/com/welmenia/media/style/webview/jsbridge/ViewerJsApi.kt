package com.welmenia.media.style.webview.jsbridge

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.style.widget.viewer.ViewerHelper
import com.welmenia.media.tbs.CallbackH5
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.tbs.JsApi
import com.welmenia.media.tbs.JsCallParam

/**
 * 查看大图: the page sends `{"images": [url, ...], "index": n}` and the images open in the viewer
 * at n, growing out of the (hidden) placeholder view. [onPreview] runs as the viewer opens, e.g. to
 * pause the screen's video. Answers ret 0, or 2 when there is no image.
 */
class ViewerJsApi(
    val activity: FragmentActivity,
    private val placeholderImage: ImageView,
    private val onPreview: () -> Unit = {},
) : JsApi() {

    override fun method(): String {
        return "imagePreview"
    }

    override fun handle(baseTMFWeb: DWebView?, jsCallParam: JsCallParam?) {
        val callback = jsCallParam?.mCallback
        val array = jsCallParam?.mParams?.optJSONArray("images")
        // A missing or non-array "images" gives an empty list. Empty strings are dropped, so
        // "index" counts positions in the filtered list.
        val images = (0 until (array?.length() ?: 0)).map { array!!.optString(it) }.filter { it.isNotEmpty() }
        if (images.isEmpty()) {
            callback?.ret = 2
            callback?.errMsg = "no images"
            callback?.callback(baseTMFWeb, null)
            return
        }
        // A missing index reads as 0. Out-of-range values are clamped, e.g. 5 with 3 images gives
        // 2, and -1 gives 0.
        val index = (jsCallParam?.mParams?.optInt("index") ?: 0).coerceIn(images.indices)
        // Runs before the viewer shows, so the screen's video is paused first.
        onPreview()
        ViewerHelper.Builder()
            .imageUrls2(images)
            .build()
            .show(activity, index, placeholderImage)
        callback?.ret = CallbackH5.RET_OK
        callback?.callback(baseTMFWeb, null)
    }
}
