package com.welmenia.media.webview

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.testing.visibleTexts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The page's side of the bridge: a call as the page's script makes it, and the answer the app
 * evaluates in the page.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val webView = DWebView(activity).also {
        JsApiCollection(activity, it, AppCompatImageView(activity))
    }

    @Test
    fun thePagesImagePreviewOpensTheViewerAtTheAskedImageAndAnswersRet0() {
        pageCalls("""{"method":"imagePreview","params":{"images":["files/a.png","files/b.png"],"index":1},"callbackId":"cb1"}""")
        assertEquals("2/2", visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).single())
        assertEquals(0, answer("cb1").getInt("ret"))
    }

    @Test
    fun callbackRetCodes() {
        // No image to show: ret 2.
        pageCalls("""{"method":"imagePreview","params":{"images":[]},"callbackId":"cb2"}""")
        assertEquals(2, answer("cb2").getInt("ret"))
        // A method no JS API has: ret 1 with the reason.
        pageCalls("""{"method":"getLocation","callbackId":"cb3"}""")
        assertEquals(1, answer("cb3").getInt("ret"))
        assertTrue(answer("cb3").getString("errMsg").contains("getLocation"))
    }

    @Test
    fun aCallWithoutCallbackIdOrNotJsonGetsNoAnswer() {
        pageCalls("""{"method":"getLocation"}""")
        pageCalls("not json")
        assertNull(shadowOf(webView.view as android.webkit.WebView).lastEvaluatedJavascript)
    }

    /** What the page's script does: window.DWebView.call(JSON.stringify(...)). */
    private fun pageCalls(message: String) {
        val bridge = shadowOf(webView.view as android.webkit.WebView).getJavascriptInterface(DWebView.BRIDGE_NAME)
        bridge.javaClass.getMethod("call", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The result the app last handed to the page's callback named id. */
    private fun answer(id: String): JSONObject {
        val script = shadowOf(webView.view as android.webkit.WebView).lastEvaluatedJavascript
        val prefix = "window[\"$id\"] && window[\"$id\"]("
        assertTrue(script, script.startsWith(prefix))
        return JSONObject(script.removePrefix(prefix).removeSuffix(")"))
    }
}
