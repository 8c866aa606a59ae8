/*
 * Builds the snapshot share dialog: show() is the only way to create it, and onCreate fills the
 * two image views with the given bitmaps and turns the entries into a white-text row. The row's
 * click handler receives the binding, the caller's action and this dialog itself, so the dialog
 * can be closed after the save has run.
 */
package com.welmenia.media.style.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogShareSnapshotBinding

/**
 * Shows the page snapshot with the app's QR code under it; choosing an entry saves the card as one
 * image (SnapshotSaveAction) and hands it to action with the entry's index.
 */
class ShareSnapshotDialog private constructor(
    context: Context,
    private val items: List<ThirdPartyBuilder.Item>,
    private val snapBitmap: Bitmap,
    private val qrBitmap: Bitmap,
    private val action: (Int, String, Bitmap) -> Unit
) : Dialog(context, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogShareSnapshotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is stretched to fill the screen rather than keep the size the dialog theme
        // would give it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        binding.snapshotImage.setImageBitmap(snapBitmap)
        binding.snapshotQr.setImageBitmap(qrBitmap)
        // White overrides the builder's default text colour; the colour is passed as an ARGB int,
        // so the resource is converted first.
        ThirdPartyBuilder.Builder().add(items).textColor(R.color.white.toColorInt()).build()
            .buildInPageRecyclerView(binding.rclShare, SnapshotSaveAction(binding, action, this))
        // Cancel only closes the dialog; action is never called from here.
        binding.shareCancel.throttleClick { dismiss() }
    }

    companion object {
        /**
         * The dialog is returned already shown, so the caller keeps a reference it can dismiss
         * later.
         */
        fun show(
            context: Context,
            items: List<ThirdPartyBuilder.Item>,
            snapBitmap: Bitmap,
            qrBitmap: Bitmap,
            action: (Int, String, Bitmap) -> Unit
        ) = ShareSnapshotDialog(context, items, snapBitmap, qrBitmap, action).apply { show() }
    }
}
