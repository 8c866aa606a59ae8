/*
 * Holds at most one popup reference: show() first closes whatever is held, then builds a centred
 * popup with an optional message and keeps it. dismiss() closes the held popup and forgets it.
 */
package com.welmenia.media.style.ui.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.welmenia.media.style.R

/**
 * The one wait popup of the app: showing another closes the one before.
 */
object LoadingPopup {
    /**
     * The popup is kept here so that dismiss(), called from anywhere, can reach it.
     */
    private var popup: BasePopupView? = null

    fun show(context: Context, message: String? = null) {
        dismiss()
        popup = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(object : CenterPopupView(context) {
                override fun getImplLayoutId(): Int = R.layout.popup_loading

                override fun onCreate() {
                    popupImplView.findViewById<TextView>(R.id.loading_message).apply {
                        text = message
                        // A null or empty message hides the text line entirely.
                        visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
                    }
                }
            })
            .show()
    }

    fun dismiss() {
        popup?.dismiss()
        // Clearing the reference makes a second dismiss() do nothing.
        popup = null
    }
}
