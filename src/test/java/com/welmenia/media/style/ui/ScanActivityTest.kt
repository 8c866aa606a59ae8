/*
 * Checks that ScanActivity returns the text of a QR code read from a picture picked from the
 * album. The test clicks the image selector and answers the content-picking intent with a file
 * that holds a newly made QR code. It expects the activity to finish with RESULT_OK and the code's
 * text under RESULT_DATA. Native graphics mode lets the PNG actually be encoded and decoded. The
 * DecodingMediaStore shadow hands the decoded picture to the scanner.
 */
package com.welmenia.media.style.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.king.zxing.util.CodeUtils
import com.welmenia.media.style.R
import com.welmenia.media.style.ui.activity.ScanActivity
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DecodingMediaStore::class])
class ScanActivityTest {

    @Test
    fun theQrCodeOfAnAlbumPictureIsReturned() {
        // The camera starts on the device stand-in: its preview stays empty and no frame arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // Moves the main looper's clock on by one second, so work posted during start-up runs
        // before the selector is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.selector_image_view).performClick()
        // The pick request is taken from the shadow's queue so that receiveResult below can answer
        // its intent.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        val picture = File(activity.cacheDir, "qr.png")
        // Encodes the expected text as a QR image of size 300 and writes it losslessly as PNG into
        // the cache directory.
        picture.outputStream().use { CodeUtils.createQRCode("https://qingchuan.example/news/1001", 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The result is checked only once the activity is finishing, which waitUntil polls for.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("https://qingchuan.example/news/1001", shadowOf(activity).resultIntent.getStringExtra(ScanActivity.RESULT_DATA))
    }
}

/**
 * Robolectric's MediaStore shadow answers getBitmap with a blank bitmap; this one decodes the
 * picture, as the platform does.
 */
@Implements(MediaStore.Images.Media::class)
class DecodingMediaStore {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap? = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
