/*
 * Builds a bar of fixed height from three child views added in its init block: a back icon at the
 * start, a one-line centred title, and an end button that is a text view which may also carry an
 * icon. All three share one color: white when tb_light is set, otherwise the app's main text
 * color. Each child is barHeight tall and bottom-aligned, so padding added at the top of the frame
 * sits above them. A back click goes to the listener stored by setOnBackListener if there is one,
 * and otherwise to the hosting activity's onBackPressed.
 */
package com.welmenia.media.widget.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.toColorInt

/**
 * A page's title bar: back button at the start, title in the middle, a text or icon button at the
 * end. Back finishes the page (through its back handling) unless setOnBackListener says otherwise.
 * Padding added above (for the status bar) makes it taller; the bar itself stays its fixed height.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val ivBack = AppCompatImageView(context)
    val titleView = AppCompatTextView(context)
    val rightView = AppCompatTextView(context)

    /**
     * Stays null until setOnBackListener is called; while it is null, a back click falls through
     * to the activity.
     */
    private var onBack: (() -> Unit)? = null

    init {
        val barHeight = resources.getDimensionPixelSize(R.dimen.title_bar_height)
        val padding = 12f.dp2px().toInt()
        // Both attributes are read and the typed array is recycled before any view is set up; when
        // an attribute is absent they fall back to false and 0.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val light = a.getBoolean(R.styleable.TitleBar_tb_light, false)
        val rightIcon = a.getResourceId(R.styleable.TitleBar_tb_rightIcon, 0)
        a.recycle()
        // The color resource is resolved to an int through toColorInt only when tb_light is false.
        val color = if (light) Color.WHITE else R.color.app_main_text_color_90.toColorInt()

        ivBack.setImageResource(R.drawable.ic_back)
        ivBack.scaleType = android.widget.ImageView.ScaleType.CENTER
        ivBack.setPadding(padding, 0, padding, 0)
        // The tint is applied only in light mode; in the default mode the drawable keeps its own
        // colors.
        if (light) ImageViewCompat.setImageTintList(ivBack, ColorStateList.valueOf(color))
        // If onBack is set, invoking it returns Unit, which is not null, so the elvis branch is
        // skipped. If onBack is null, the safe call yields null and onBackPressed runs instead.
        ivBack.setOnClickListener { onBack?.invoke() ?: context.getActivity()?.onBackPressed() }
        addView(ivBack, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START or Gravity.BOTTOM))

        titleView.setTextColor(color)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.gravity = Gravity.CENTER
        // This reserves 56 dp at each side for the back icon and the end button; with maxLines 1
        // and END ellipsizing, a title that needs more width ends in an ellipsis.
        val titleMargin = 56f.dp2px().toInt()
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).apply {
            marginStart = titleMargin
            marginEnd = titleMargin
        })

        rightView.setTextColor(color)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightView.gravity = Gravity.CENTER
        rightView.setPadding(padding, 0, padding, 0)
        // A value of 0 means no tb_rightIcon was given, and the end view stays text only.
        // Otherwise the icon is placed on the start side of its text.
        if (rightIcon != 0) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(rightView, rightIcon, 0, 0, 0)
            if (light) TextViewCompat.setCompoundDrawableTintList(rightView, ColorStateList.valueOf(color))
        }
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.BOTTOM))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** What the back button does instead of going back. */
    fun setOnBackListener(listener: () -> Unit) {
        onBack = listener
    }
}
