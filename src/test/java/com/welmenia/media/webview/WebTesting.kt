package com.welmenia.media.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.welmenia.media.tbs.DWebView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The system WebView the page runs in (no X5 core here) and its shadow. */
val DWebView.page get() = shadowOf(view as android.webkit.WebView)

/** What the page's script does: window.DWebView.call(JSON.stringify(...)). */
fun DWebView.pageCalls(message: String) {
    val bridge = page.getJavascriptInterface(DWebView.BRIDGE_NAME)
    bridge.javaClass.getMethod("call", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
    // Idling runs the work the call posted, so any answer script has run on return.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The script the app last ran in the page. */
val DWebView.lastScript: String? get() = page.lastEvaluatedJavascript

/** The result the app last handed to the page's callback named id, or null. */
fun DWebView.answer(id: String): JSONObject? {
    // An answer looks like window["v1"] && window["v1"]({"ret":0,...}).
    val prefix = "window[\"$id\"] && window[\"$id\"]("
    // Only the last script counts: an answer followed by any other script reads as null.
    return lastScript?.takeIf { it.startsWith(prefix) }?.let { JSONObject(it.removePrefix(prefix).removeSuffix(")")) }
}

/** Opens a web screen with the extras startContainerActivity sends. */
fun <T : Activity> open(type: Class<T>, url: String?, title: String?): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("jumpUrl", url).putExtra("jumpTitle", title)
    return Robolectric.buildActivity(type, intent).setup().get()
}
