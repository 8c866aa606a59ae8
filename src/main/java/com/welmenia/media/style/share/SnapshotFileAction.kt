package com.welmenia.media.style.share

import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R

/**
 * Receives the saved snapshot file: a saved file goes to the chosen entry's action with the
 * bitmap, and the dialog closes; a failed save is told and the dialog stays.
 */
class SnapshotFileAction(
    private val action: (Int, String, Bitmap) -> Unit,
    private val type: Int,
    private val bitmap: Bitmap,
    private val owner: ShareSnapshotDialog
) : (Boolean, String) -> Unit {
    override fun invoke(saved: Boolean, path: String) {
        if (saved) {
            // The dialog closes before action runs. On a failed save neither happens, so the user
            // can pick an entry again.
            owner.dismiss()
            action(type, path, bitmap)
        } else {
            ToastUtils.showShort(R.string.share_save_image_error.toText())
        }
    }
}
