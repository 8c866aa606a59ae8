/*
 * Hosts the dialogs. Subclasses set style and align and build their content in createView. show()
 * wraps that content in a new untitled Dialog with a transparent window. doDismiss() closes that
 * Dialog and forgets it, so a later show() builds the view and the Dialog afresh.
 */
package com.welmenia.media.dialog.core

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R

/**
 * A dialog whose content the subclass builds; the style places it in the middle or at the bottom.
 */
abstract class BaseDialog(protected val activity: FragmentActivity) {

    enum class ALIGN { DEFAULT, TOP, BOTTOM }

    protected var style: DialogSettings.STYLE = DialogSettings.STYLE.STYLE_IOS
    protected var align: ALIGN = ALIGN.DEFAULT
    private var dialog: Dialog? = null

    protected abstract fun createView(): View

    fun show() {
        // MIUI style forces the bottom even when align is TOP; otherwise TOP goes to the top and
        // DEFAULT to the centre.
        val bottom = style == DialogSettings.STYLE.STYLE_MIUI || align == ALIGN.BOTTOM
        dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(createView())
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(if (bottom) Gravity.BOTTOM else if (align == ALIGN.TOP) Gravity.TOP else Gravity.CENTER)
                // Bottom dialogs span the screen width; the others are 280 dp wide, for example
                // 840 px at a density of 3.
                setLayout(if (bottom) ViewGroup.LayoutParams.MATCH_PARENT else 280f.dp2px().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            show()
        }
    }

    fun doDismiss() {
        dialog?.dismiss()
        dialog = null
    }

    protected fun textView(text: CharSequence?, info: TextInfo?, height: Float): TextView =
        TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(R.color.app_main_text_color_90.toColorInt())
            // info overrides the 16 sp size and the default colour only where its own values are
            // set.
            info?.applyTo(this)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.dp2px().toInt())
        }

    protected fun divider(vertical: Boolean = false): View = View(activity).apply {
        setBackgroundColor(R.color.line_divider.toColorInt())
        val one = 1f.dp2px().toInt()
        layoutParams = if (vertical) LinearLayout.LayoutParams(one, ViewGroup.LayoutParams.MATCH_PARENT)
        else LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, one)
    }
}
