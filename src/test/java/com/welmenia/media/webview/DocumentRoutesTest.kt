package com.welmenia.media.webview

import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.webview.client.DefaultX5WebViewClient
import com.welmenia.media.webview.ui.activity.ContainerActivity
import com.welmenia.media.webview.ui.activity.DocPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which screen a web address opens: documents go to the preview, all else to the browser. */
@RunWith(RobolectricTestRunner::class)
class DocumentRoutesTest {
    @Before
    fun routes() {
        a.RouterMap__TheRouter__178771299.addRoute()
        // The flag is internal to TheRouter; its JVM setter is public.
        Class.forName("com.therouter.router.RouteMapKt").getMethod("setInitedRouteMap", Boolean::class.javaPrimitiveType).invoke(null, true)
        // The router's own content provider gives it the app in a merged manifest.
        com.therouter.setContext(RuntimeEnvironment.getApplication())
    }

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun pdfDocxPptxXlsxInAnyCaseOpenInThePreviewOtherAddressesInTheBrowser() {
        val docs = listOf("http://h/a.pdf", "http://h/b.DOCX", "http://h/c.pptx", "http://h/d.xlsx?v=1")
        val pages = listOf("http://h/page.html", "http://h/a.doc", "http://h/pdf", "http://h/")
        (docs + pages).forEach { url ->
            startContainerActivity(url, jumpTitle = "标题")
            val intent = nextStarted()
            val screen = if (url in docs) DocPreviewActivity::class.java else ContainerActivity::class.java
            assertEquals(url, screen.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("jumpUrl"))
            assertEquals("标题", intent.getStringExtra("jumpTitle"))
        }
    }

    @Test
    fun aDocumentLinkInAPageOpensThePreviewWhileOtherLinksLoadInThePage() {
        val client = DefaultX5WebViewClient(RuntimeEnvironment.getApplication())
        assertTrue(client.shouldOverrideUrlLoading(null, "http://h/files/doc.pdf"))
        assertEquals(DocPreviewActivity::class.java.name, nextStarted().component?.className)
        assertFalse(client.shouldOverrideUrlLoading(null, "http://h/files/web_page.html"))
        // A scheme no app handles is dropped.
        assertTrue(client.shouldOverrideUrlLoading(null, "unknownapp://open"))
        assertNull(nextStarted())
    }
}
