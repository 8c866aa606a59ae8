package com.welmenia.media.tbs

import org.json.JSONObject
import org.json.JSONTokener

/**
 * The answer to one page call. [ret] is 0 on success, 1 when no JS API has the method, and any
 * other code a JS API sets on failure (with [errMsg]). [callback] calls the page's global function
 * named by the call's callbackId with `{"ret":..,"errMsg":..,"data":..}`; a call without a
 * callbackId gets no answer.
 */
class CallbackH5(val callbackId: String?) {

    var ret: Int = 0

    var errMsg: String? = null

    /**
     * @param data JSON text of the answer's data, or null
     */
    fun callback(webView: DWebView?, data: String?) {
        // An answer needs a callbackId to be addressed to.
        val id = callbackId ?: return
        val result = JSONObject()
            .put("ret", ret)
            .put("errMsg", errMsg ?: JSONObject.NULL)
            .put("data", data?.let { JSONTokener(it).nextValue() } ?: JSONObject.NULL)
        // Quoted as a JS string literal, so any id is looked up as a global name and never run as
        // code.
        val name = JSONObject.quote(id)
        // When the page has no such function, the call does nothing.
        webView?.evaluateJavascript("window[$name] && window[$name]($result)", null)
    }

    companion object {
        const val RET_OK = 0
        const val RET_NO_METHOD = 1
    }
}
