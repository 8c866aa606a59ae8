package com.welmenia.media.background.drawable

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * Drawables and colour lists made in code instead of XML.
 */
object DrawableCreator {

    /** Sizes are in pixels, colours are colour values. */
    class Builder {
        private var cornersRadius = 0f
        private var strokeWidth = 0f
        /**
         * Null means no fill was asked for, so build() never calls setColor and the drawable stays
         * unfilled.
         */
        @ColorInt private var solidColor: Int? = null
        @ColorInt private var strokeColor = Color.TRANSPARENT
        @ColorInt private var checkedTextColor: Int? = null
        @ColorInt private var unCheckedTextColor: Int? = null

        fun setCornersRadius(radius: Float) = apply { cornersRadius = radius }

        fun setStrokeWidth(width: Float) = apply { strokeWidth = width }

        fun setSolidColor(@ColorInt color: Int) = apply { solidColor = color }

        fun setStrokeColor(@ColorInt color: Int) = apply { strokeColor = color }

        fun setCheckedTextColor(@ColorInt color: Int) = apply { checkedTextColor = color }

        fun setUnCheckedTextColor(@ColorInt color: Int) = apply { unCheckedTextColor = color }

        /** A rectangle with the corners, fill and outline set. */
        fun build(): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornersRadius
            solidColor?.let { setColor(it) }
            // Only a positive width draws an outline. The width is cut to whole pixels but never
            // below 1, so 0.5f gives 1 and 2.7f gives 2.
            if (strokeWidth > 0f) setStroke(strokeWidth.toInt().coerceAtLeast(1), strokeColor)
        }

        /** The checked colour while checked, the unchecked colour otherwise (either defaults to the other). */
        fun buildTextColor(): ColorStateList {
            // With neither colour set, both states are black. With only the unchecked colour set,
            // both states use it.
            val checked = checkedTextColor ?: unCheckedTextColor ?: Color.BLACK
            val unchecked = unCheckedTextColor ?: checked
            // The checked entry must come first because a state list takes its first matching
            // entry. The empty set then matches every other state.
            return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checked, unchecked)
            )
        }
    }
}
