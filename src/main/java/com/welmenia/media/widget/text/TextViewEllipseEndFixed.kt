package com.welmenia.media.widget.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that ends text running over its maximum lines with "…" itself, which plain text views
 * fail to do for several lines or for styled text.
 */
class TextViewEllipseEndFixed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Set only while the loop below measures cut versions of the text, so a measure made during
     * that time does not start another cut.
     */
    private var cutting = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        // An unset maxLines is Int.MAX_VALUE. It is skipped like a zero or negative limit, and
        // text that already fits is left alone.
        if (cutting || maxLines <= 0 || maxLines == Int.MAX_VALUE || layout.lineCount <= maxLines) return
        val full = text ?: return
        // Starts from the last visible character of the last allowed line and removes one
        // character per pass.
        var end = layout.getLineVisibleEnd(maxLines - 1)
        val ellipsis = "\u2026"
        // Takes off characters until the cut text with "…" fits in the maximum lines.
        cutting = true
        try {
            while (end > 0) {
                // SpannableStringBuilder keeps the spans of the part that stays, so styled text
                // keeps its style.
                text = SpannableStringBuilder(full.subSequence(0, end)).append(ellipsis)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                // A missing layout counts as fitting and ends the loop.
                if ((this.layout?.lineCount ?: 0) <= maxLines) break
                end--
            }
        } finally {
            // Cleared even if measuring throws, so later measures can still cut.
            cutting = false
        }
    }

    init {
        // Only fills in END when the layout attributes gave no other ellipsize mode.
        if (ellipsize == null) ellipsize = TextUtils.TruncateAt.END
    }
}
