package com.welmenia.media.webview

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.testing.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        webView.pageCalls("""{"method":"imagePreview","params":{"images":["files/a.png","files/b.png"],"index":1},"callbackId":"cb1"}""")
        assertEquals("2/2", visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).single())
        assertEquals(0, webView.answer("cb1")!!.getInt("ret"))
    }

    @Test
    fun callbackRetCodes() {
        // No image to show: ret 2.
        webView.pageCalls("""{"method":"imagePreview","params":{"images":[]},"callbackId":"cb2"}""")
        assertEquals(2, webView.answer("cb2")!!.getInt("ret"))
        // A method no JS API has: ret 1 with the reason.
        webView.pageCalls("""{"method":"getLocation","callbackId":"cb3"}""")
        assertEquals(1, webView.answer("cb3")!!.getInt("ret"))
        assertTrue(webView.answer("cb3")!!.getString("errMsg").contains("getLocation"))
    }

    @Test
    fun aCallWithoutCallbackIdOrNotJsonGetsNoAnswer() {
        webView.pageCalls("""{"method":"getLocation"}""")
        webView.pageCalls("not json")
        assertNull(webView.lastScript)
    }
}
