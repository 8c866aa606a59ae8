package com.welmenia.media.expandabletextview

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.welmenia.media.basiclib.R
import com.welmenia.media.expandabletextview.model.ExpandableStatusFix
import com.welmenia.media.expandabletextview.model.LinkType
import com.welmenia.media.expandabletextview.model.StatusType
import com.welmenia.media.extensions.toText
import com.welmenia.media.theme.SkinTheme

/**
 * A text that folds: past maxLineCount lines it is cut and ends with "… " and the expand text;
 * tapping that shows it whole (then with the contract text to fold it again). Web links, @mentions
 * and #topics# in it are coloured and tappable. A bound item keeps the folded state across reused
 * rows; without one the text starts folded.
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Lines shown while folded. */
    var maxLineCount = 4
        set(value) {
            // Each setter renders at once, so the fold follows the new value straight away.
            field = value
            render()
        }

    private var content: String = ""
    private var model: ExpandableStatusFix? = null
    private var ownStatus = StatusType.STATUS_CONTRACT
    /**
     * The contract text is shown only after a tap expanded the text here; an item bound already
     * expanded shows it whole without one.
     */
    private var expandedByTap = false
    private var expandString = R.string.kit_expand.toText()
    private var contractString = R.string.kit_contract.toText()
    @ColorInt private var expandTextColor = SkinTheme.colorPrimary()
    @ColorInt private var contractTextColor = SkinTheme.colorPrimary()
    @ColorInt private var selfTextColor = SkinTheme.colorPrimary()
    @ColorInt private var linkTextColor = SkinTheme.colorPrimary()
    private var linkClick: ((LinkType, String, String?) -> Unit)? = null
    private var expandOrContractClick: ((StatusType) -> Unit)? = null
    private var realExpandOrContract = true

    /**
     * With a bound item the state lives only in it; otherwise in ownStatus.
     */
    private var status: StatusType
        get() = model?.getStatus() ?: ownStatus
        set(value) {
            model?.setStatus(value) ?: run { ownStatus = value }
        }

    fun setContent(content: String?) {
        this.content = content ?: ""
        render()
    }

    /** Takes the folded state from item and keeps it there. */
    fun bind(item: ExpandableStatusFix) {
        model = item
        // A newly bound item starts without the contract text, even when it is expanded.
        expandedByTap = false
        render()
    }

    fun setExpandString(text: String) {
        expandString = text
        render()
    }

    fun setContractString(text: String) {
        contractString = text
        render()
    }

    fun setExpandTextColor(@ColorInt color: Int) {
        expandTextColor = color
        render()
    }

    fun setContractTextColor(@ColorInt color: Int) {
        contractTextColor = color
        render()
    }

    /** Colour of #topics#. */
    fun setSelfTextColor(@ColorInt color: Int) {
        selfTextColor = color
        render()
    }

    /** Colour of web links and @mentions. */
    fun setExpandableLinkTextColor(@ColorInt color: Int) {
        linkTextColor = color
        render()
    }

    /** listener gets the link's type, its target (address, name or topic) and the text tapped. */
    fun setLinkClickListener(listener: (linkType: LinkType, originText: String, selectedText: String?) -> Unit) {
        linkClick = listener
    }

    /**
     * listener gets the state asked for by a tap on the expand or contract text; with
     * needRealExpandOrContract false the text stays as it is and only listener runs.
     */
    fun setExpandOrContractClickListener(listener: (StatusType) -> Unit, needRealExpandOrContract: Boolean = true) {
        expandOrContractClick = listener
        realExpandOrContract = needRealExpandOrContract
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the cut is measured after this layout pass, at the new width; a height change
        // alone keeps the cut.
        if (w != oldw) post { render() }
    }

    private fun render() {
        // styled() builds a new builder each render, so appending the action text never piles up.
        val styled = styled(content)
        val width = width - paddingLeft - paddingRight
        if (status == StatusType.STATUS_EXPAND) {
            text = if (expandedByTap) styled.append(' ').append(action(contractString, contractTextColor, StatusType.STATUS_CONTRACT)) else styled
            return
        }
        // Before layout the width is 0 and the text shows whole; onSizeChanged renders again once
        // the width is known.
        if (width <= 0 || lines(styled, width) <= maxLineCount) {
            text = styled
            return
        }
        val tail = SpannableStringBuilder("\u2026 ").append(action(expandString, expandTextColor, StatusType.STATUS_EXPAND))
        var end = layout(styled, width).getLineEnd(maxLineCount - 1)
        var cut: SpannableStringBuilder
        // Drops one character at a time from the end until the cut text plus "… " and the expand
        // text fits in maxLineCount lines; at 0 it stops anyway.
        do {
            // trimEnd keeps trailing spaces and line breaks from sitting before the ellipsis.
            cut = SpannableStringBuilder(styled.subSequence(0, end).trimEnd()).append(tail)
            end--
        } while (end > 0 && lines(cut, width) > maxLineCount)
        text = cut
    }

    private fun layout(text: CharSequence, width: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    private fun lines(text: CharSequence, width: Int) = layout(text, width).lineCount

    private fun styled(content: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        // Links first, then topics; mentions come last and skip any place already linked, such as
        // an @ inside a web address.
        Patterns.WEB_URL.toRegex().findAll(content).forEach {
            link(builder, it.range, LinkType.LINK_TYPE, it.value, linkTextColor)
        }
        Regex("#([^#\\s]+)#").findAll(content).forEach {
            link(builder, it.range, LinkType.SELF, it.groupValues[1], selfTextColor)
        }
        Regex("@([\\w\\u4e00-\\u9fa5]+)").findAll(content).forEach {
            // Match ranges are inclusive, span ends exclusive, hence last + 1.
            if (builder.getSpans(it.range.first, it.range.last + 1, ClickableSpan::class.java).isEmpty()) {
                link(builder, it.range, LinkType.MENTION_TYPE, it.groupValues[1], linkTextColor)
            }
        }
        return builder
    }

    private fun link(builder: SpannableStringBuilder, range: IntRange, type: LinkType, origin: String, @ColorInt color: Int) {
        // The tapped text keeps its # or @, while origin holds the name or topic without it.
        val selected = builder.substring(range.first, range.last + 1)
        builder.setSpan(ColoredSpan(color) { linkClick?.invoke(type, origin, selected) }, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun action(label: String, @ColorInt color: Int, target: StatusType): CharSequence =
        SpannableStringBuilder(label).apply {
            setSpan(ColoredSpan(color) {
                // With realExpandOrContract false the text stays as it is and only the listener
                // below runs.
                if (realExpandOrContract) {
                    status = target
                    expandedByTap = target == StatusType.STATUS_EXPAND
                    render()
                }
                // The listener runs after the new state is shown.
                expandOrContractClick?.invoke(target)
            }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    /**
     * Taps on a coloured part run it; other taps go on to the view's parent as if the text were
     * plain, so a row around the text still gets them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val spanned = text as? Spanned
        val layout = layout
        if (spanned != null && layout != null) {
            // Touch point moved into the layout's coordinates, past padding and scrolling.
            val x = event.x.toInt() - totalPaddingLeft + scrollX
            val y = event.y.toInt() - totalPaddingTop + scrollY
            val line = layout.getLineForVertical(y)
            // getOffsetForHorizontal snaps to the nearest character, so without this check a tap
            // in the blank space right of a short line could hit a link ending that line.
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val span = spanned.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
                if (span != null) {
                    // DOWN and MOVE over a coloured part are taken too, so the UP comes here; the
                    // tap runs only on UP.
                    if (event.actionMasked == MotionEvent.ACTION_UP) span.onClick(this)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private class ColoredSpan(@ColorInt private val color: Int, private val onClick: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // Coloured parts get no underline and no highlight background.
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }
    }
}
