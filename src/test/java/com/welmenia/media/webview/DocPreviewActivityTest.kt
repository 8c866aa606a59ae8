/*
 * Tests the document preview screen and the routing that sends document addresses to it. The
 * preview downloads the file from the test back end into the app's private downloads folder. It
 * then shows the file's name in its reader, or a toast when the download fails, and hides its
 * progress bar in both cases. The routing test opens many addresses through
 * startContainerActivity. It reads each started intent from the application's queue to see which
 * screen was picked.
 */
package com.welmenia.media.webview

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.webview.ui.activity.ContainerActivity
import com.welmenia.media.webview.ui.activity.DocPreviewActivity
import com.welmenia.media.widget.toolbar.TitleBar
import java.io.File
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocPreviewActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
    }

    /**
     * Routing only works once TheRouter has its route map, so each test waits for it.
     */
    @Before fun routes() = awaitRoutes()

    private fun open(url: String?) = open(DocPreviewActivity::class.java, url, "办事指南")

    @Test
    fun theDocumentIsDownloadedToThePrivateDownloadsAndOpenedInTheReader() {
        val activity = open(Backend.server.url + "files/doc.pdf")
        val root = activity.window.decorView
        // The file's name appears only after the download ends and the reader has opened the file.
        waitUntil { "doc.pdf" in visibleTexts(root) }
        assertEquals("办事指南", activity.findViewById<TitleBar>(R.id.titleBar).titleView.text.toString())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progress).visibility)
        // The download is saved under its own file name in the private downloads path.
        assertTrue(File(StorageUtils.privateFilesDownloadsPath, "doc.pdf").isFile)
    }

    @Test
    fun aFailedDownloadIsToldInAToast() {
        // The back end has no such file, so the download fails.
        val activity = open(Backend.server.url + "files/missing.docx")
        waitUntil { toastText()?.startsWith("文件加载失败：") == true }
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progress).visibility)
    }

    /**
     * Each call takes the next started intent off the application's queue, so every start has to
     * be read in order.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun pdfDocxPptxXlsxInAnyCaseOpenInThePreviewOtherAddressesInTheBrowser() {
        // An extension picks the preview whatever its case, and a query after it does not matter.
        // ".doc", a path ending in "pdf" with no dot, and a bare host go to the container.
        val docs = listOf("http://h/a.pdf", "http://h/b.DOCX", "http://h/c.pptx", "http://h/d.xlsx?v=1")
        val pages = listOf("http://h/page.html", "http://h/a.doc", "http://h/pdf", "http://h/")
        (docs + pages).forEach { url ->
            startContainerActivity(url, jumpTitle = "标题")
            val intent = nextStarted()
            val screen = if (url in docs) DocPreviewActivity::class.java else ContainerActivity::class.java
            // The address is the failure message, so a failing case names itself.
            assertEquals(url, screen.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("jumpUrl"))
            assertEquals("标题", intent.getStringExtra("jumpTitle"))
        }
        // A document link tapped in a page opens in the preview too.
        assertTrue(DefaultX5WebViewClient(RuntimeEnvironment.getApplication()).shouldOverrideUrlLoading(null, docs[0]))
        // shouldOverrideUrlLoading returned true above, so the link was handled by starting the
        // preview, not loaded in the page.
        assertEquals(DocPreviewActivity::class.java.name, nextStarted().component?.className)
    }

    /** ToastUtils shows its text in the toast's own view. */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
