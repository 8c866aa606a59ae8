package com.welmenia.media.webview

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.webview.ui.activity.DocPreviewActivity
import com.welmenia.media.webview.ui.activity.DocPreviewActivity__TheRouter__Autowired
import com.welmenia.media.widget.toolbar.TitleBar
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocPreviewActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /** Opened with the extras startContainerActivity sends for a document. */
    private fun open(url: String?): DocPreviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DocPreviewActivity::class.java)
            .putExtra("jumpUrl", url)
            .putExtra("jumpTitle", "办事指南")
        val controller = Robolectric.buildActivity(DocPreviewActivity::class.java, intent)
        DocPreviewActivity__TheRouter__Autowired.autowiredInject(controller.get())
        return controller.setup().get()
    }

    @Test
    fun theDocumentIsDownloadedToThePrivateDownloadsAndOpenedInTheReader() {
        val activity = open(Backend.server.url + "files/doc.pdf")
        val root = activity.window.decorView
        waitUntil { "doc.pdf" in visibleTexts(root) }
        assertEquals("办事指南", activity.findViewById<TitleBar>(R.id.titleBar).titleView.text.toString())
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progress).visibility)
        assertTrue(File(StorageUtils.privateFilesDownloadsPath, "doc.pdf").isFile)
    }

    @Test
    fun aFailedDownloadIsToldInAToast() {
        val activity = open(Backend.server.url + "files/missing.docx")
        waitUntil { toastText()?.startsWith("文件加载失败：") == true }
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.progress).visibility)
    }

    @Test
    fun withoutAnAddressNothingIsDownloadedAndAToastSaysSo() {
        open(null)
        waitUntil { toastText() == "文件加载失败" }
    }

    /** ToastUtils shows its text in the toast's own view. */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
