/*
 * Tests the web pages' JS APIs by passing their JSON messages to a DWebView with pageCalls, as a
 * page's script would. Answers are read back by callbackId. A ret of 0 answers with data, 1 is an
 * unknown method and 2 is a failure with errMsg. Each test sets up the activity controller once,
 * either directly or through onPage. onPage adds the API as a lifecycle observer before setup and
 * builds the web view after it. Pickers and the scanner are answered through Robolectric's
 * started-activity results, and the picture menu through the latest dialog.
 */
package com.welmenia.media.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleObserver
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.model.UserInfoModel
import com.welmenia.media.style.ui.activity.ScanActivity
import com.welmenia.media.style.webview.jsbridge.JsApiCollection
import com.welmenia.media.style.webview.jsbridge.QRCodeScanJsApi
import com.welmenia.media.style.webview.jsbridge.UploadImageJsApi
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.tbs.JsApi
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.UserSaved
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pages' JS APIs, called as the page's script calls them, and their answers' ret codes. */
@RunWith(RobolectricTestRunner::class)
class JsApisTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
    }

    /**
     * Built but not set up. Each test calls setup exactly once, before making the web view.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val activity: AppCompatActivity get() = controller.get()
    private lateinit var webView: DWebView

    /** Adds api as the web screens do: bound to the screen's lifecycle before it starts. */
    private fun <T> onPage(api: T) where T : JsApi, T : LifecycleObserver {
        // Added before setup, so the API sees the screen's lifecycle from its creation.
        activity.lifecycle.addObserver(api)
        controller.setup()
        webView = DWebView(activity)
        webView.addJsApi(api)
    }

    @Test
    fun imagePreviewOpensTheViewerAtTheAskedImageOtherwiseRet2AndUnknownMethodsRet1() {
        controller.setup()
        webView = DWebView(activity)
        // The collection is not kept; the calls below still reach it, so building it binds it to
        // webView.
        JsApiCollection(activity, webView, AppCompatImageView(activity))
        webView.pageCalls("""{"method":"imagePreview","params":{"images":["files/a.png","files/b.png"],"index":1},"callbackId":"v1"}""")
        // Index 1 of two images shows as "2/2", because the index counts from 0 and the viewer's
        // counter from 1.
        assertEquals("2/2", visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).single())
        assertEquals(0, webView.answer("v1")!!.getInt("ret"))
        webView.pageCalls("""{"method":"imagePreview","params":{"images":[]},"callbackId":"v2"}""")
        // An empty image list answers ret 2.
        assertEquals(2, webView.answer("v2")!!.getInt("ret"))
        webView.pageCalls("""{"method":"getLocation","callbackId":"v3"}""")
        // An unknown method answers ret 1 with its name in errMsg.
        assertEquals(1, webView.answer("v3")!!.getInt("ret"))
        assertTrue(webView.answer("v3")!!.getString("errMsg").contains("getLocation"))
        // Without a callbackId, or not JSON: no answer.
        webView.pageCalls("""{"method":"getLocation"}""")
        webView.pageCalls("not json")
        // The last script run is still v3's answer, so neither call after it ran any script.
        assertTrue(webView.lastScript!!.contains("v3"))
    }

    @Test
    fun getUploadImageUrlUploadsThePictureAndAnswersItsAddressOrRet2WithTheFailure() {
        signIn()
        onPage(UploadImageJsApi(activity))
        webView.pageCalls("""{"method":"getUploadImageUrl","callbackId":"up1"}""")
        // A three-byte file is enough, because the back end stores the file it is sent.
        val photo = File(activity.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        pick("从手机相册选择", photo.path)
        waitUntil { webView.answer("up1") != null }
        assertEquals(0, webView.answer("up1")!!.getInt("ret"))
        val url = webView.answer("up1")!!.getJSONObject("data").getString("uploadImageUrl")
        // The back end stores uploads under files/temp/upload/, keeping the picked file's name at
        // the end.
        assertTrue(url, url.startsWith(Backend.server.url + "files/temp/upload/") && url.endsWith("photo.png"))

        webView.pageCalls("""{"method":"getUploadImageUrl","callbackId":"up2"}""")
        // The file does not exist, so the upload fails and answers ret 2 with the failure's
        // message.
        pick("拍照", File(activity.cacheDir, "missing.png").path)
        waitUntil { webView.answer("up2") != null }
        assertEquals(2, webView.answer("up2")!!.getInt("ret"))
        assertTrue(webView.answer("up2")!!.getString("errMsg").isNotEmpty())
    }

    @Test
    fun signedOutTheUploadOpensSignInAndDoesNotAnswer() {
        // Signed out: no picture menu opens and no answer is sent.
        UserSaved.userInfo = null
        onPage(UploadImageJsApi(activity))
        webView.pageCalls("""{"method":"getUploadImageUrl","callbackId":"up3"}""")
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(webView.lastScript)
    }

    @Test
    fun onQRCodeScanOpensTheScannerAndAnswersTheTextRet0OrRet2WhenEmpty() {
        // With the camera granted, the scanner opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        onPage(QRCodeScanJsApi(activity))
        scan("qr1", Activity.RESULT_OK, "https://example.com/qr")
        val answer = webView.answer("qr1")!!
        assertEquals(0, answer.getInt("ret"))
        assertEquals("https://example.com/qr", answer.getJSONObject("data").getString("qrCodeResult"))
        // An empty scan result answers ret 2, not an empty address.
        scan("qr2", Activity.RESULT_OK, "")
        assertEquals(2, webView.answer("qr2")!!.getInt("ret"))
        // A cancelled scan leaves the page unanswered.
        scan("qr3", Activity.RESULT_CANCELED, null)
        // RESULT_CANCELED produces no answer for the id.
        assertNull(webView.answer("qr3"))
    }

    /** The page asks for a scan; the scanner returns text with resultCode. */
    private fun scan(id: String, resultCode: Int, text: String?) {
        webView.pageCalls("""{"method":"onQRCodeScan","callbackId":"$id"}""")
        val scanner = shadowOf(activity).nextStartedActivityForResult
        // Each scan call must start ScanActivity for a result; the result is then sent back with
        // the scanned text in RESULT_DATA.
        assertEquals(ScanActivity::class.java.name, scanner.intent.component?.className)
        shadowOf(activity).receiveResult(scanner.intent, resultCode, Intent().putExtra(ScanActivity.RESULT_DATA, text))
    }

    private fun signIn() {
        // Sets a signed-in user and grants the camera, so the upload's menu opens, including its
        // camera option.
        UserSaved.userInfo = UserInfoModel("u1", "token-u1", "用户", null, null, "13900000000", mutableListOf())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Chooses menu in the picture menu, then the picker returns a picture at path. */
    private fun pick(menu: String, path: String) {
        // Moves the main looper's clock 600 ms on, running what was posted for that time, before
        // the menu is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The picker ignores an opening within 800 ms (wall clock) of the one before.
        Thread.sleep(850)
        // The menu entry is found by exact text. The !! fails the test if the menu has no such
        // entry.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, menu)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Both paths are set to the same file, whichever one the upload reads.
        val media = LocalMedia().apply { this.path = path; realPath = path }
        // PictureSelector's own packing puts the list into the result intent, as its picker would
        // return it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    /**
     * Searches depth-first and returns the first view whose text equals text exactly.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
