/*
 * Builds a message dialog. The setters store the message, button texts, text looks and listeners.
 * createView, called by BaseDialog.show(), lays out the message above a divider and a row or
 * column of buttons. The OK button is always added, with the confirm string unless setOkButton
 * replaced it. The cancel button and the divider after it appear only once setCancelButton gave a
 * text. Each button goes through button(), where the listener's return value decides whether the
 * dialog closes.
 */
package com.welmenia.media.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.dialog.core.BaseDialog
import com.welmenia.media.dialog.core.DialogSettings
import com.welmenia.media.dialog.core.TextInfo
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R

/**
 * A message with a cancel and an OK button. A button's listener returning true keeps the dialog
 * open; false closes it.
 */
class MessageDialog private constructor(activity: FragmentActivity) : BaseDialog(activity) {

    fun interface OnDialogButtonClickListener {
        fun onClick(dialog: BaseDialog, view: View): Boolean
    }

    private var message: CharSequence? = null
    /**
     * HORIZONTAL shares the width equally between the buttons; any other value stacks them at full
     * width.
     */
    private var buttonOrientation = LinearLayout.HORIZONTAL
    private var buttonTextInfo: TextInfo? = null
    /**
     * This is the look of the OK button only; when it is null, the OK button falls back to
     * buttonTextInfo.
     */
    private var positiveTextInfo: TextInfo? = null
    private var okText: String = R.string.confirm.toText()
    private var cancelText: String? = null
    private var okListener: OnDialogButtonClickListener? = null
    private var cancelListener: OnDialogButtonClickListener? = null

    fun setStyle(style: DialogSettings.STYLE) = apply { this.style = style }

    fun setAlign(align: BaseDialog.ALIGN) = apply { this.align = align }

    fun setButtonOrientation(orientation: Int) = apply { buttonOrientation = orientation }

    fun setButtonTextInfo(info: TextInfo) = apply { buttonTextInfo = info }

    fun setButtonPositiveTextInfo(info: TextInfo) = apply { positiveTextInfo = info }

    fun setMessage(message: CharSequence?) = apply { this.message = message }

    fun setOkButton(text: String, listener: OnDialogButtonClickListener) = apply {
        okText = text
        okListener = listener
    }

    fun setCancelButton(text: String, listener: OnDialogButtonClickListener) = apply {
        cancelText = text
        cancelListener = listener
    }

    override fun createView(): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_round_white)
        addView(textView(message, null, 0f).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Short messages still get an 80 dp block, and the 20 dp padding surrounds the text on
            // every side.
            minHeight = 80f.dp2px().toInt()
            val padding = 20f.dp2px().toInt()
            setPadding(padding, padding, padding, padding)
        })
        addView(divider())
        val horizontal = buttonOrientation == LinearLayout.HORIZONTAL
        addView(LinearLayout(activity).apply {
            orientation = buttonOrientation
            gravity = Gravity.CENTER
            cancelText?.let { text ->
                addView(button(text, buttonTextInfo, horizontal, cancelListener))
                // divider(horizontal) gives a vertical 1 dp line between side-by-side buttons and
                // a horizontal one between stacked buttons.
                addView(divider(horizontal))
            }
            addView(button(okText, positiveTextInfo ?: buttonTextInfo, horizontal, okListener))
        })
    }

    private fun button(text: String, info: TextInfo?, horizontal: Boolean, listener: OnDialogButtonClickListener?) =
        textView(text, info, 48f).apply {
            if (horizontal) layoutParams = LinearLayout.LayoutParams(0, 48f.dp2px().toInt(), 1f)
            setOnClickListener { view ->
                if (listener?.onClick(this@MessageDialog, view) != true) doDismiss()
            }
        }

    companion object {
        @JvmStatic
        fun build(activity: FragmentActivity) = MessageDialog(activity)
    }
}
