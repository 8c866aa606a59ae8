/*
 * setViewPager builds one weighted TextView per title and registers a page callback that tracks
 * the selected index and the scroll offset. Text colours change only on selection, while the
 * indicator is redrawn on every scroll frame. onDraw centres a fixed-width bar under the selected
 * tab, shifted by the offset, along the bottom edge.
 */
package com.welmenia.media.widget.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt

/**
 * Tabs of equal width over a ViewPager2: tapping a tab shows its page, and the selected tab's text
 * and the line under it follow the pager as it scrolls.
 */
class ViewPager2TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorWidth = 20f.dp2px()
    private val indicatorHeight = 3f.dp2px()
    @ColorInt private var textSelectColor = R.color.app_main_text_color_90.toColorInt()
    @ColorInt private var textUnselectColor = R.color.app_main_text_color_60.toColorInt()
    /**
     * selected is the page that onPageScrolled reports, i.e. the left page while dragging; offset
     * is the 0..1 progress toward the next page.
     */
    private var selected = 0
    private var offset = 0f

    init {
        orientation = HORIZONTAL
        // LinearLayout skips onDraw by default; this turns drawing on so the indicator appears.
        setWillNotDraw(false)
        indicatorPaint.color = textSelectColor
    }

    fun setIndicatorColor(@ColorInt color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setTextSelectColor(@ColorInt color: Int) {
        textSelectColor = color
        // Only the text colours change; the indicator keeps its own colour.
        updateTabs()
    }

    /** One tab per title, in page order. */
    fun setViewPager(viewPager: ViewPager2, titles: Array<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // Tapping a tab sets the page, and the callback then updates the colours.
                setOnClickListener { viewPager.currentItem = index }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selected = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                selected = position
                offset = positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                selected = position
                offset = 0f
                updateTabs()
            }
        })
        updateTabs()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.setTextColor(if (i == selected) textSelectColor else textUnselectColor)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = getChildAt(selected) ?: return
        // E.g. tab 1 of 3 in a 300px-wide layout spans 100..200. With an offset of 0.5 the centre
        // is 100 + 100 × 1.0 = 200, halfway to the next tab's centre at 250.
        val center = tab.left + tab.width * (0.5f + offset)
        canvas.drawRect(center - indicatorWidth / 2, height - indicatorHeight, center + indicatorWidth / 2, height.toFloat(), indicatorPaint)
    }
}
