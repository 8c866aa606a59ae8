/*
 * Both entry points end in saved(), which shows a toast and, on success, asks the system to scan
 * the file into the gallery. An empty PicturesPath fails at once. The download path runs in a
 * coroutine scope, fetches the file, copies it under a new name and removes the fetched copy.
 */
package com.welmenia.media.style.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.net.Get
import com.drake.net.utils.scope
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.notifySystemToScan
import com.welmenia.media.utils.saveBitmapToDir
import java.io.File

/**
 * Saves pictures into the public Pictures folder and tells the gallery about them.
 */
object DownloadToPicturesUtils {

    /**
     * Downloads the image at url and copies it into Pictures.
     */
    fun download2Pictures(activity: Activity?, url: String?) {
        // A null activity or an empty url returns without any toast.
        if (activity == null || url.isNullOrEmpty()) return
        // A failure toast is shown instead of attempting the download.
        if (StorageUtils.PicturesPath.isEmpty()) return saved(activity, false, "")
        scope {
            val file = Get<File>(url).await()
            // The name is the prefix, the current milliseconds, "_" and the downloaded name; for
            // example, 12345 and a.jpg give prefix + "12345_a.jpg".
            val target = File(StorageUtils.PicturesPath, "${StorageUtils.FILE_PREFIX_IMAGE}${System.currentTimeMillis()}_${file.name}")
            val copied = FileUtils.copy(file, target)
            // The downloaded file is removed whether or not the copy succeeded.
            file.delete()
            saved(activity, copied, target.path)
        }.catch { saved(activity, false, "") }
    }

    fun saveBitmap2Album(context: Context, bitmap: Bitmap) {
        // Without external storage there is no Pictures folder.
        if (StorageUtils.PicturesPath.isEmpty()) return saved(context, false, "")
        // The helper reports success and the written path, which go straight to saved().
        bitmap.saveBitmapToDir(parentDir = StorageUtils.PicturesPath) { success, path ->
            saved(context, success, path)
        }
    }

    /**
     * On failure an empty path is passed, and it is never scanned.
     */
    private fun saved(context: Context, success: Boolean, path: String) {
        if (success) {
            notifySystemToScan(context, path)
            ToastUtils.showShort(R.string.share_save_image_success.toText())
        } else {
            ToastUtils.showShort(R.string.share_save_image_error.toText())
        }
    }
}
