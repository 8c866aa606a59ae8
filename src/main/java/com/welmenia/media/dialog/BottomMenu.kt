/*
 * Builds a bottom sheet menu. The setters only store the texts, style, text look and listener.
 * createView, which BaseDialog.show() calls, turns them into a vertical list of rows split by
 * dividers, then adds a cancel row set 8 dp below. The rows are built on each show, so settings
 * changed afterwards only reach the next show.
 */
package com.welmenia.media.dialog

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.dialog.core.BaseDialog
import com.welmenia.media.dialog.core.DialogSettings
import com.welmenia.media.dialog.core.TextInfo
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R

/**
 * A menu of texts over a cancel entry; tapping a text closes the menu and reports the text and
 * its index.
 */
class BottomMenu private constructor(activity: FragmentActivity) : BaseDialog(activity) {

    fun interface OnMenuItemClickListener {
        fun onClick(text: String, index: Int)
    }

    private var menuTexts: List<String> = emptyList()
    private var menuTextInfo: TextInfo? = null
    private var listener: OnMenuItemClickListener? = null

    /**
     * A null array gives an empty list, so only the cancel row shows.
     */
    fun setMenuTextList(texts: Array<String>?) = apply { menuTexts = texts?.toList().orEmpty() }

    fun setStyle(style: DialogSettings.STYLE) = apply { this.style = style }

    fun setMenuTextInfo(info: TextInfo) = apply { menuTextInfo = info }

    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener) = apply { this.listener = listener }

    override fun createView(): View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        // The container's divider colour shows through the 8 dp gap above the cancel row.
        setBackgroundColor(R.color.line_divider.toColorInt())
        menuTexts.forEachIndexed { index, text ->
            if (index > 0) addView(divider())
            addView(textView(text, menuTextInfo, 52f).apply {
                setBackgroundColor(R.color.white.toColorInt())
                setOnClickListener {
                    // The menu closes before the listener runs; index counts menu texts only, from
                    // 0, and never dividers.
                    doDismiss()
                    listener?.onClick(text, index)
                }
            })
        }
        addView(textView(R.string.cancel.toText(), null, 52f).apply {
            setBackgroundColor(R.color.white.toColorInt())
            (layoutParams as LinearLayout.LayoutParams).topMargin = 8f.dp2px().toInt()
            setOnClickListener { doDismiss() }
        })
    }

    companion object {
        @JvmStatic
        fun build(activity: FragmentActivity) = BottomMenu(activity)
    }
}
