/*
 * Tests the column fragment that shows a web page as a tab. Each test makes it with
 * startColumnFragment and adds it to a bare host activity. The page's ad dialog, the snapshot
 * button and back handling are checked. The snapshot dialog's QR code is decoded with ZXing to
 * read the address it carries. Back goes through the page's history before the fragment lets the
 * host handle it.
 */
package com.welmenia.media.webview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils.OnBackClickListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.welmenia.media.style.common.startColumnFragment
import com.welmenia.media.style.share.ShareSnapshotDialog
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import java.time.Duration
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class H5ColumnFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { Backend.start() }
    }

    @Before fun routes() = awaitRoutes()

    private val pageUrl get() = Backend.server.url + "files/web_page.html"

    /** The tab as the main screen shows it: made by startColumnFragment and added to the screen. */
    private fun show(fragment: Fragment): View {
        // A plain activity is enough as host. commitNow makes the fragment's view exist when it
        // returns.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun theColumnShowsItsPageAndAdAndSharesASnapshotWithTheAppsDownloadQrCode() {
        // snapshotEnable is what shows the snapshot button. Without it the button is gone, as the
        // second test checks.
        val view = show(startColumnFragment(pageUrl, jumpId = "7", jumpTitle = "服务", snapshotEnable = true))
        val web = view.findViewById<DWebView>(R.id.webView)
        assertEquals(pageUrl, web.page.lastLoadedUrl)
        // A secure page loads no plain-http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, (web.view as WebView).settings.mixedContentMode)
        // The ad comes from the back end after the page opens, so this waits for a dialog showing
        // its title.
        waitUntil { ShadowDialog.getLatestDialog()?.let { "青川春季文旅节开幕" in visibleTexts(it.window!!.decorView) } == true }

        // Moves the main looper's clock 600 ms on, running what was posted for that time, before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.findViewById<View>(R.id.btn_snapshot).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is ShareSnapshotDialog }
        // The QR view's id is in the style module's R, not this module's.
        val qr = ShadowDialog.getLatestDialog().findViewById<ImageView>(com.welmenia.media.style.R.id.snapshot_qr)
        // The QR code holds the column page's own address.
        assertEquals(Backend.server.url + "files/web_page.html", decode((qr.drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun withoutSnapshotsTheButtonIsHiddenAndBackGoesThroughThePagesHistoryFirst() {
        val fragment = startColumnFragment(pageUrl) as OnBackClickListener
        val view = show(fragment as Fragment)
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_snapshot).visibility)
        val page = view.findViewById<DWebView>(R.id.webView).page
        page.setCanGoBack(true)
        // false means the fragment handled back by going back once in the page. true means the
        // host should handle it.
        assertFalse(fragment.onBackClick())
        assertEquals(1, page.goBackInvocations)
        page.setCanGoBack(false)
        assertTrue(fragment.onBackClick())
    }

    /**
     * Reads the bitmap's ARGB pixels into ZXing's luminance source and decodes any code found. If
     * none is found, ZXing throws and the test fails.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
