package com.welmenia.media.style.share

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogShareBinding

/**
 * The bottom share sheet: the share row (type 0) and, when given, the shield/block row (type 1).
 * A click closes the sheet, then reports the row type and the entry's index.
 */
object ShareDialog {
    fun show(
        context: Context,
        shareItems: List<ThirdPartyBuilder.Item>,
        shieldItems: List<ThirdPartyBuilder.Item>,
        imageUrl: String? = null,
        action: (type: Int, idx: Int) -> Unit
    ) {
        // Each call builds a new sheet, and it is destroyed on dismiss, so no state carries over
        // to the next share.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(object : BottomPopupView(context) {
                override fun getImplLayoutId(): Int = R.layout.dialog_share

                override fun onCreate() {
                    val binding = DialogShareBinding.bind(popupImplView)
                    // The poster shows only for a non-empty imageUrl; otherwise it keeps the
                    // layout's visibility.
                    if (!imageUrl.isNullOrEmpty()) {
                        binding.sharePoster.visibility = View.VISIBLE
                        imageLoaderOf().loadImage(binding.sharePoster, imageUrl, R.mipmap.pic_placeholder_3_4, R.mipmap.pic_placeholder_3_4)
                    }
                    // The sheet closes first, then reports type 0 with the index within
                    // shareItems.
                    ThirdPartyBuilder.Builder().add(shareItems).build().buildInPageRecyclerView(binding.rclShare) {
                        dismiss()
                        action(0, it)
                    }
                    // An empty shieldItems list hides this row, because buildInPageRecyclerView
                    // sets an empty row to GONE.
                    ThirdPartyBuilder.Builder().add(shieldItems).build().buildInPageRecyclerView(binding.rclShield) {
                        dismiss()
                        action(1, it)
                    }
                    binding.shareCancel.throttleClick { dismiss() }
                }
            })
            .show()
    }
}

/**
 * The share sheet of a video: one share row.
 */
object ShareVideoDialog {
    /**
     * Only the share row can be clicked here, so the row type is always 0 and is dropped.
     */
    fun show(context: Context, shareItems: List<ThirdPartyBuilder.Item>, action: (Int) -> Unit) =
        ShareDialog.show(context, shareItems, emptyList()) { _, idx -> action(idx) }
}

/**
 * The share sheet of a poster: the poster image over one share row.
 */
object SharePosterDialog {
    fun show(context: Context, shareItems: List<ThirdPartyBuilder.Item>, imageUrl: String, action: (Int) -> Unit) =
        ShareDialog.show(context, shareItems, emptyList(), imageUrl) { _, idx -> action(idx) }
}
