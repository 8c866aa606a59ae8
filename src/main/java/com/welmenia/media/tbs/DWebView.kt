package com.welmenia.media.tbs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * The app's WebView (X5, or the system one when the X5 core is absent) with a small JS bridge: the
 * page calls `window.DWebView.call(JSON.stringify({method, params, callbackId}))`, the call goes to
 * the [JsApi] added for that method, and the API answers through the call's [CallbackH5].
 */
open class DWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    /**
     * Touched only on the main thread, since bridge calls are posted there.
     */
    private val jsApis = HashMap<String, JsApi>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        // The page sees this object as window.DWebView. Only its @JavascriptInterface methods are
        // callable.
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /** A later API with the same method replaces the earlier one. */
    fun addJsApi(jsApi: JsApi) {
        jsApis[jsApi.method()] = jsApi
    }

    /** Handles one page call on the main thread; a message that is not a JSON object is ignored. */
    fun dispatch(message: String?) {
        // A null message becomes "" and is dropped like any non-object.
        val call = runCatching { JSONObject(message.orEmpty()) }.getOrNull() ?: return
        val method = call.optString("method")
        // An empty or missing callbackId means the call gets no answer.
        val callback = CallbackH5(call.optString("callbackId").takeIf { it.isNotEmpty() })
        val jsApi = jsApis[method]
        // A missing method name is "" and is answered as no such method.
        if (jsApi == null) {
            callback.ret = CallbackH5.RET_NO_METHOD
            callback.errMsg = "no such method: $method"
            callback.callback(this, null)
            return
        }
        // params is null unless the page sent a JSON object.
        jsApi.handle(this, JsCallParam(method, call.optJSONObject("params"), callback))
    }

    fun onDestroy() {
        jsApis.clear()
        // The bridge is removed and the view detached before destroy(), so no calls reach a
        // destroyed view.
        removeJavascriptInterface(BRIDGE_NAME)
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }

    private inner class Bridge {
        /** Called on the page's bridge thread; the call is handled on the main thread. */
        @JavascriptInterface
        fun call(message: String?) {
            // JS calls arrive off the main thread. Posting keeps both WebView and API work on the
            // main thread.
            mainHandler.post { dispatch(message) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "DWebView"
    }
}
