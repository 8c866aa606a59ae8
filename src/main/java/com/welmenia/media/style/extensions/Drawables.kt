package com.welmenia.media.style.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.welmenia.media.extensions.applyAlpha
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem17Binding
import com.welmenia.media.theme.SkinTheme

/** Corner radius of the app's round buttons. */
private fun buttonRadius(): Float = 20f.dp2px()

/**
 * Only rectangles get the round corners; any other shape is drawn with its colour alone.
 */
private fun roundRect(color: Int, shape: Int = GradientDrawable.RECTANGLE) = GradientDrawable().apply {
    this.shape = shape
    if (shape == GradientDrawable.RECTANGLE) cornerRadius = buttonRadius()
    setColor(color)
}

/**
 * A round button's background in the colour given (the theme colour when none), with the alpha
 * given (0.37 dims a button that can't be used yet) and an outline of stroke dp in the same colour.
 */
fun View.drawableBackground(
    @ColorRes enableColor: Int? = null,
    alpha: Float = 1f,
    stroke: Float = 0f,
    shape: Int = GradientDrawable.RECTANGLE,
) {
    val color = enableColor?.toColorInt() ?: SkinTheme.colorPrimary()
    // The resulting alpha is the colour's own alpha times the alpha given. A half-transparent
    // colour at 0.37 ends near 0.185.
    val drawn = color.applyAlpha(Color.alpha(color) / 255f * alpha)
    background = roundRect(drawn, shape).apply {
        // The dp width is rounded down to pixels but kept at least 1, so a small positive stroke
        // still shows. It uses the same dimmed colour.
        if (stroke > 0f) setStroke(stroke.dp2px().toInt().coerceAtLeast(1), drawn)
    }
}

/** A round button in the theme colour that darkens while pressed. */
fun View.drawablePressed() {
    val color = SkinTheme.colorPrimary()
    // Each channel is cut to four fifths, e.g. (200, 100, 50) becomes (160, 80, 40). Color.rgb is
    // opaque, so the pressed look drops any alpha.
    val pressed = Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5)
    background = StateListDrawable().apply {
        // Order matters: StateListDrawable picks the first state that matches, and the empty set
        // matches every state.
        addState(intArrayOf(android.R.attr.state_pressed), roundRect(pressed))
        addState(intArrayOf(), roundRect(color))
    }
}

/** Tints the image with the theme colour. */
fun ImageView.imageTintListCompat() {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(SkinTheme.colorPrimary()))
}

/** The comment entry's text: plain where comments are open, faint where they are closed. */
fun TextView.isCommentTextColor(canComment: Boolean) {
    setTextColor((if (canComment) R.color.app_main_text_color_60 else R.color.app_main_text_color_20).toColorInt())
}

/**
 * A check mark for radio buttons: the checked picture tinted with the theme colour, the unchecked
 * picture otherwise. Each button needs its own.
 */
fun tintCheckedDrawable(@DrawableRes checked: Int, @DrawableRes unchecked: Int): Drawable {
    // mutate keeps the tint off other drawables loaded from the same resource. Each call builds
    // new drawables, so no two buttons share one.
    val checkedDrawable = DrawableCompat.wrap(checked.toDrawable().mutate()).also {
        DrawableCompat.setTint(it, SkinTheme.colorPrimary())
    }
    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        addState(intArrayOf(), unchecked.toDrawable().mutate())
    }
}

/**
 * The tag beside a list item's time: the live state of a live item (1 live, 0 coming, 2 replay),
 * else "hot" from 10000 reads, else nothing. isDark draws it for a dark background; listener is
 * called when the tag is tapped.
 */
fun AppCommonItem17Binding.viewHot(liveStatus: Int?, pageViewsCount: String?, isDark: Boolean, listener: ((View) -> Unit)? = null) {
    val text = when (liveStatus) {
        1 -> R.string.kit_live_now.toText()
        0 -> R.string.kit_live_preview.toText()
        2 -> R.string.kit_live_replay.toText()
        else -> if ((pageViewsCount?.trim()?.toLongOrNull() ?: 0L) >= 10_000L) R.string.kit_hot.toText() else null
    }
    // The whole item is hidden when there is no tag.
    root.isVisible = text != null
    tvHot.isVisible = text != null
    tvHot.text = text
    val color = if (isDark) Color.WHITE else SkinTheme.colorPrimary()
    tvHot.setTextColor(color)
    tvHot.background = GradientDrawable().apply {
        cornerRadius = 2f.dp2px()
        // The stroke width is 1 pixel, not 1dp.
        setStroke(1, color)
    }
    // A null listener clears any listener set before and leaves the tag unclickable.
    tvHot.setOnClickListener(listener?.let { l -> View.OnClickListener { l(it) } })
    tvHot.isClickable = listener != null
}
