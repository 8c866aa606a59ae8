package com.welmenia.media.dialog.core

import android.widget.TextView

/**
 * How a dialog's text looks: its colour and its size in sp; 0 keeps the default of the text.
 */
class TextInfo {
    var fontColor: Int = 0
    var fontSize: Int = 0

    internal fun applyTo(textView: TextView) {
        // Because 0 means "keep", fully transparent black can't be chosen as a colour.
        if (fontColor != 0) textView.setTextColor(fontColor)
        // A negative size keeps the default as well.
        if (fontSize > 0) textView.textSize = fontSize.toFloat()
    }
}
