/*
 * Captures the rootSnapshot view as a bitmap and saves it with a "snapshot" prefix.
 * SnapshotFileAction handles the save result and receives the caller's action, the share type, the
 * bitmap and the owning dialog.
 */
package com.welmenia.media.style.share

import android.graphics.Bitmap
import com.welmenia.media.extensions.view2bitmap
import com.welmenia.media.style.databinding.DialogShareSnapshotBinding
import com.welmenia.media.utils.saveBitmapToDir

/**
 * 截屏并保存
 */
class SnapshotSaveAction(
    private val binding: DialogShareSnapshotBinding,
    private val action: (Int, String, Bitmap) -> Unit,
    private val owner: ShareSnapshotDialog
) : (Int) -> Unit {
    /**
     * The type passed in is forwarded unchanged to SnapshotFileAction.
     */
    override fun invoke(type: Int) {
        val bitmap = binding.rootSnapshot.view2bitmap()
        bitmap.saveBitmapToDir(prefix = "snapshot", action = SnapshotFileAction(action, type, bitmap, owner))
    }
}
