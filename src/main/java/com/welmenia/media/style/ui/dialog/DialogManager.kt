/*
 * Gathers the app's shared dialogs behind one object: bottom menus, confirm/cancel message dialogs
 * and a loading indicator. Every bottom menu starts from `createBottomDialogNullTitle`, uses the
 * MIUI style and reports clicks to a callback. The picture menus turn the clicked row index into
 * the `TAKE_PICTURE`, `TAKE_VIDEO` or `ALBUM` code. There are two message dialogs: an iOS-style
 * `MessageDialog` for a `FragmentActivity` and an XPopup custom popup for any `Context`. Both
 * colour the positive button with `SkinTheme.colorPrimary()` and the other buttons with a fixed
 * colour resource. Loading is delegated entirely to `LoadingPopup`.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.welmenia.media.dialog.BottomMenu
import com.welmenia.media.dialog.MessageDialog
import com.welmenia.media.dialog.core.BaseDialog
import com.welmenia.media.dialog.core.DialogSettings
import com.welmenia.media.dialog.core.TextInfo
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogPopupMessageBinding
import com.welmenia.media.style.ui.popup.LoadingPopup
import com.welmenia.media.theme.SkinTheme

object DialogManager {
    /** 拍照  */
    const val TAKE_PICTURE = 1
    /** 拍视频  */
    const val TAKE_VIDEO = 2
    /** 相册  */
    const val ALBUM = 3

    //底部弹出框
    private fun createBottomDialogNullTitle(activity: FragmentActivity, menuTexts: Array<String>?): BottomMenu {
        // No title is set here; callers add the style and the click listener, then call `show`.
        return BottomMenu.build(activity)
            .setMenuTextList(menuTexts)
    }

    /**
     * Row 0 maps to `TAKE_PICTURE` and row 1 to `ALBUM`, so this menu never reports `TAKE_VIDEO`;
     * any other index is ignored.
     */
    fun showPicDialog(
        activity: FragmentActivity,
        callback: (type: Int) -> Unit
    ) {
        createBottomDialogNullTitle(
            activity, arrayOf(
                activity.getString(R.string.txt_photograph),
                activity.getString(R.string.txt_select_from_phone_album)
            )
        ).setStyle(DialogSettings.STYLE.STYLE_MIUI)
            .setOnMenuItemClickListener { _, i ->
                when (i) {
                    0 -> callback.invoke(TAKE_PICTURE)
                    1 -> callback.invoke(ALBUM)
                }
            }
            .show()
    }

    /**
     * The `when` below maps rows by position, so reordering this array means reordering those
     * branches too. For example, row 2 is the album entry and yields `ALBUM` (3).
     */
    fun showPictureAndCamera(
        activity: FragmentActivity,
        callback: (type: Int) -> Unit
    ) {
        createBottomDialogNullTitle(
            activity, arrayOf(
                activity.getString(R.string.txt_take_photo),
                activity.getString(R.string.txt_take_video),
                activity.getString(R.string.txt_select_from_phone_album)
            )
        ).setStyle(DialogSettings.STYLE.STYLE_MIUI)
            .setOnMenuItemClickListener { _, i ->
                when (i) {
                    0 -> callback.invoke(TAKE_PICTURE)
                    1 -> callback.invoke(TAKE_VIDEO)
                    2 -> callback.invoke(ALBUM)
                }
            }
            .show()
    }

    fun showBottomDialog(
        activity: FragmentActivity,
        items: Array<String>?,
        callback: (String, Int) -> Unit
    ) {
        // `items` is passed through unchanged, and the callback receives both the clicked text and
        // its index, so callers can match on either.
        createBottomDialogNullTitle(activity, items)
            .setStyle(DialogSettings.STYLE.STYLE_MIUI)
            .setMenuTextInfo(TextInfo().apply {
                // The theme colour is read each time the menu is built, so it follows the current
                // skin.
                fontColor = SkinTheme.colorPrimary()
                fontSize = 16
            })
            .setOnMenuItemClickListener { text, index ->
                callback(text, index)
            }
            .show()
    }

    /**
     * Sets up the shared look: horizontal buttons, a fixed text colour for the buttons, and the
     * theme's primary colour for the positive button.
     */
    private fun createIosMessageDialog(activity: FragmentActivity): MessageDialog {
        return MessageDialog.build(activity)
            .setStyle(DialogSettings.STYLE.STYLE_IOS)
            .setButtonOrientation(LinearLayout.HORIZONTAL)
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setButtonTextInfo(
                TextInfo().apply {
                    fontColor = R.color.app_main_text_color_90.toColorInt()
                    fontSize = 17
                })
            .setButtonPositiveTextInfo(
                TextInfo().apply {
                    fontColor = SkinTheme.colorPrimary()
                    fontSize = 17
                })
    }

    /**
     * When the argument is a `FragmentActivity`, Kotlin picks this overload over the `Context` one
     * below because it is the more specific type.
     */
    fun showMessageDialog(
        activity: FragmentActivity,
        message: String?,
        positiveText: String = R.string.confirm.toText(),
        negativeText: String = R.string.cancel.toText(),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        createIosMessageDialog(activity)
            .setMessage(message)
            .setOkButton(positiveText) { _, _ ->
                positiveAction?.invoke()
                false
            }
            .setCancelButton(negativeText) { _, _ ->
                negativeAction?.invoke()
                false
            }
            .show()
    }

    fun showMessageDialog(
        context: Context,
        message: String?,
        positiveText: String = R.string.confirm.toText(),
        negativeText: String = R.string.cancel.toText(),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        // Dragging is turned off, and the popup is destroyed when dismissed, so each call builds a
        // new one.
        XPopup.Builder(context)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(object : CenterPopupView(context) {
                override fun getImplLayoutId(): Int {
                    return R.layout.dialog_popup_message
                }

                override fun onCreate() {
                    val binding = DialogPopupMessageBinding.bind(popupImplView)
                    binding.btnSelectNegative.setTextColor(R.color.app_main_text_color_90.toColorInt())
                    binding.btnSelectPositive.setTextColor(SkinTheme.colorPrimary())

                    binding.txtDialogTip.text = message
                    binding.btnSelectPositive.text = positiveText
                    binding.btnSelectNegative.text = negativeText

                    binding.btnSelectPositive.throttleClick {
                        // The action runs before `dismiss()`, so if it throws, the popup stays
                        // open.
                        positiveAction?.invoke()
                        dismiss()
                    }

                    binding.btnSelectNegative.throttleClick {
                        negativeAction?.invoke()
                        dismiss()
                    }
                }
            }).show()
    }

    /**
     * Only `LoadingPopup` keeps track of the popup, since `waitDismiss` takes no reference.
     */
    fun wait(context: Context, message: String? = null) {
        LoadingPopup.show(context, message)
    }

    fun waitDismiss() {
        LoadingPopup.dismiss()
    }
}
