/*
 * Shows a centred popup with three font-size options mapped to 100, 120 and 150, and marks the one
 * equal to the stored MMKVHelper fontSize. Picking an option passes its value to action and then
 * closes the popup. The dialog never writes the value back, so storing it is up to action.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.applyAlpha
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogReadSettingBinding
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.MMKVHelper

/**
 * 修改字体弹出框
 */
object ChangeFontDialog {

    /**
     * Each call builds and shows a new popup, and the highlight reflects fontSize as read at that
     * moment.
     */
    fun build(context: Context, action: (fontSize: Int) -> Unit) {
        XPopup.Builder(context)
            .asCustom(object : CenterPopupView(context) {

                override fun getImplLayoutId(): Int = R.layout.dialog_read_setting

                override fun onCreate() {
                    val binding = DialogReadSettingBinding.bind(popupImplView)

                    // 选中的background
                    val selected = DrawableCreator.Builder()
                        .setCornersRadius(6f)
                        .setStrokeWidth(1f)
                        .setSolidColor(SkinTheme.colorPrimary().applyAlpha(0.06F))
                        .setStrokeColor(SkinTheme.colorPrimary())
                        .build()

                    // 没有任何选中的情况
                    val unselected = R.drawable.bg_corner_white.toDrawable()


                    // A stored value other than 100, 120 or 150 matches no branch, so no option is
                    // highlighted and all three keep the layout's backgrounds and text colours.
                    when (MMKVHelper.instance.fontSize) {
                        // Only the selected option's text colour changes; the other two keep the
                        // layout's colour.
                        100 -> {
                            binding.tvSmall.background = selected
                            binding.tvNormal.background = unselected
                            binding.tvBig.background = unselected
                            binding.tvSmall.setTextColor(SkinTheme.colorPrimary())
                        }
                        120 -> {
                            binding.tvSmall.background = unselected
                            binding.tvNormal.background = selected
                            binding.tvBig.background = unselected
                            binding.tvNormal.setTextColor(SkinTheme.colorPrimary())
                        }
                        150 -> {
                            binding.tvSmall.background = unselected
                            binding.tvNormal.background = unselected
                            binding.tvBig.background = selected
                            binding.tvBig.setTextColor(SkinTheme.colorPrimary())
                        }
                        else -> {}
                    }

                    // action runs before dismiss, so the caller gets the value before the popup
                    // starts closing; tapping the small option, for example, calls action(100).
                    binding.tvSmall.throttleClick {
                        action(100)
                        dismiss()
                    }

                    binding.tvNormal.throttleClick {
                        action(120)
                        dismiss()
                    }

                    binding.tvBig.throttleClick {
                        action(150)
                        dismiss()
                    }
                }
            })
            .show()
    }
}
