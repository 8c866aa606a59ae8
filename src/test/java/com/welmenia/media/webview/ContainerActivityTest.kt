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
import com.welmenia.media.webview.ui.activity.ContainerActivity__TheRouter__Autowired
import com.welmenia.media.widget.toolbar.TitleBar
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class ContainerActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val pageUrl get() = Backend.server.url + "files/web_page.html"

    /** Opened with the extras startContainerActivity sends. */
    private fun open(title: String? = null): ContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra("jumpUrl", pageUrl).putExtra("jumpTitle", title)
        val controller = Robolectric.buildActivity(ContainerActivity::class.java, intent)
        ContainerActivity__TheRouter__Autowired.autowiredInject(controller.get())
        return controller.setup().get()
    }

    /** The page runs in the system WebView inside the X5 one (no X5 core here). */
    private val ContainerActivity.system get() = findViewById<DWebView>(R.id.webView).view as android.webkit.WebView
    private val ContainerActivity.page: ShadowWebView get() = shadowOf(system)

    private val ContainerActivity.shownTitle: String
        get() = findViewById<TitleBar>(R.id.titleBar).titleView.text.toString()

    @Test
    fun thePageLoadsWithItsTitleAndProgressAndBackGoesThroughItsHistoryBeforeClosing() {
        val activity = open()
        val page = activity.page
        assertEquals(pageUrl, page.lastLoadedUrl)
        assertTrue(activity.system.settings.userAgentString.endsWith(" sctv_district_2.0"))
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)

        page.webChromeClient.onProgressChanged(activity.system, 40)
        assertEquals(40, bar.progress)
        assertEquals(View.VISIBLE, bar.visibility)
        page.webChromeClient.onReceivedTitle(activity.system, "便民服务")
        assertEquals("便民服务", activity.shownTitle)
        page.webChromeClient.onProgressChanged(activity.system, 100)
        assertEquals(View.GONE, bar.visibility)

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
        val activity = open("办事指南")
        activity.page.webChromeClient.onReceivedTitle(activity.system, "便民服务")
        assertEquals("办事指南", activity.shownTitle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePagesFileChooserGetsTheFilesPicked() {
        val activity = open()
        var chosen: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        assertTrue(activity.page.webChromeClient.onShowFileChooser(activity.system, ValueCallback { chosen = it }, params))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", picker.intent.type)
        val photo = Uri.parse("content://media/1")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertArrayEquals(arrayOf(photo), chosen)
    }
}
