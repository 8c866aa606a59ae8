/*
 * Tests the web container screen on a page served by the test back end. It drives the page through
 * the DWebView's page record, which notes the last loaded address and go-back calls and lets a
 * test set whether there is history. The chrome client's callbacks are called directly to act as
 * the page. A test checks the progress bar, the title shown, the user agent and the file chooser's
 * round trip through a started activity. Back presses go through the page's history before the
 * screen closes.
 */
package com.welmenia.media.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.testing.Backend
import com.welmenia.media.webview.ui.activity.ContainerActivity
import com.welmenia.media.widget.toolbar.TitleBar
import java.time.Duration
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
    }

    /**
     * Computed on each use, because the server's address is known only after Backend.start.
     */
    private val pageUrl get() = Backend.server.url + "files/web_page.html"
    private fun open(title: String? = null) = open(ContainerActivity::class.java, pageUrl, title)
    private val ContainerActivity.web get() = findViewById<DWebView>(R.id.webView)
    /**
     * The system WebView behind DWebView gives the settings, and it is the view passed to the
     * chrome client's callbacks.
     */
    private val ContainerActivity.system get() = web.view as android.webkit.WebView
    private val ContainerActivity.shownTitle get() = findViewById<TitleBar>(R.id.titleBar).titleView.text.toString()

    @Test
    fun thePageLoadsWithItsTitleAndProgressAndBackGoesThroughItsHistoryBeforeClosing() {
        val activity = open()
        val page = activity.web.page
        assertEquals(pageUrl, page.lastLoadedUrl)
        // The app's suffix is appended to the user agent, so only the end is checked.
        assertTrue(activity.system.settings.userAgentString.endsWith(" sctv_district_2.0"))
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)
        // Any progress below 100 shows the bar with that value. At 100 the bar is hidden.
        page.webChromeClient.onProgressChanged(activity.system, 40)
        assertEquals(40, bar.progress)
        assertEquals(View.VISIBLE, bar.visibility)
        page.webChromeClient.onReceivedTitle(activity.system, "便民服务")
        assertEquals("便民服务", activity.shownTitle)
        page.webChromeClient.onProgressChanged(activity.system, 100)
        assertEquals(View.GONE, bar.visibility)

        // With history, back only goes back once and keeps the screen. Without history, the same
        // press finishes it.
        page.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(activity.isFinishing)
        page.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTitleFromTheExtrasWinsOverThePagesAndCloseFinishes() {
        // The title passed in the extras stays, even after the page reports its own title.
        val activity = open("办事指南")
        activity.web.page.webChromeClient.onReceivedTitle(activity.system, "便民服务")
        assertEquals("办事指南", activity.shownTitle)
        // Moves the main looper's clock 600 ms on, running what was posted for that time, before
        // the close tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePagesFileChooserGetsTheFilesPicked() {
        val activity = open()
        var chosen: Array<Uri>? = null
        // Only the mode and the accept types matter to the chooser. The other members return empty
        // values.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // true means the chooser took the callback and will answer it later.
        assertTrue(activity.web.page.webChromeClient.onShowFileChooser(activity.system, ValueCallback { chosen = it }, params))
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The accept type becomes the picker intent's type.
        assertEquals("image/*", picker.intent.type)
        val photo = Uri.parse("content://media/1")
        // A single picked Uri in the result's data reaches the callback as a one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertArrayEquals(arrayOf(photo), chosen)
    }
}
