/*
 * Saves a screenshot bitmap to the pictures directory from a full-screen dialog, then shows it and
 * the share targets for the saved file. screenshotToShare asks for the "storage" permission and
 * creates and shows the dialog only in its onGranted block. In onCreate the binding is inflated
 * before saveImage runs, because the save callback writes into binding views. A null bitmap ends
 * at an error tip, so nothing is previewed and no share list is bound. onStart stretches the
 * window to fill the screen.
 */
package com.welmenia.media.style.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ImageUtils
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogShareScreenBinding
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.notifySystemToScan
import com.welmenia.media.utils.saveBitmapToDir

class ShareScreenDialog constructor(
    context: Context,
    private val bitmap: Bitmap?
) :
    Dialog(context, R.style.BottomDialog) {

    private lateinit var binding: DialogShareScreenBinding

    override fun onStart() {
        super.onStart()
        window?.let {
            val params = it.attributes
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // Both setLayout and the attribute fields get MATCH_PARENT, and the decor padding is
            // zeroed, so the dialog has no inset from the screen edges.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogShareScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.reAll.throttleClick {
            dismiss()
        }
        // Returning here leaves the preview image and the share list unbound.
        if (bitmap == null) {
            binding.shareTip.text = R.string.share_save_image_error.toText()
            return
        }
        saveImage {
            // The preview shows a bitmap decoded from quality-100 JPEG-style compressed bytes, not
            // the passed-in instance.
            val data = ImageUtils.compressByQuality(bitmap, 100)
            imageLoaderOf().loadImage(binding.shareImg, ImageUtils.bytes2Bitmap(data))
            // `it` is the saved file path, so the share targets act on the file on disk.
            bindShareView(binding.rclShare, false, ShareTargetAction(it))
        }
    }

    private fun saveImage(action: (String) -> Unit) {
        bitmap?.saveBitmapToDir(prefix = "video", parentDir = StorageUtils.PicturesPath) { success, path ->
            if (success) {
                // The action runs before the success tip is set and before the scan request.
                action.invoke(path)
                binding.shareTip.text = R.string.share_save_image_success.toText()
                notifySystemToScan(context, path)
            } else {
                binding.shareTip.text = R.string.share_save_image_error.toText()
            }
        }
    }
}

fun screenshotToShare(context: Context, bitmap: Bitmap?) =
    requestPermission("storage") {
        onGranted {
            ShareScreenDialog(context, bitmap).apply {
                setCanceledOnTouchOutside(true)
                show()
            }
        }
        // The context and explain flag are set in the same builder block that registers onGranted.
        this.cxt = context
        this.explain = true
    }
