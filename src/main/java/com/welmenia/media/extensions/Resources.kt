package com.welmenia.media.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/** The string of a string resource. */
fun @receiver:StringRes Int.toText(): String = Utils.getApp().getString(this)

/** The colour of a colour resource. */
fun @receiver:ColorRes Int.toColorInt(): Int = ContextCompat.getColor(Utils.getApp(), this)

/** A drawable of a colour resource. */
fun @receiver:ColorRes Int.toColorDrawable(): ColorDrawable = ColorDrawable(toColorInt())

/** The drawable of a drawable or mipmap resource. */
fun @receiver:DrawableRes Int.toDrawable(): Drawable = ContextCompat.getDrawable(Utils.getApp(), this)!!

/**
 * Same as toDrawable(): a resource that gives no drawable throws.
 */
fun @receiver:DrawableRes Int.toDrawableNotNull(): Drawable = toDrawable()

/** A colour written as "#RRGGBB" or "#AARRGGBB"; null when it can't be read. */
fun String.toStringColorInt(): Int? = runCatching { Color.parseColor(trim()) }.getOrNull()

/** The colour with its alpha set to the fraction given (0 to 1). */
fun Int.applyAlpha(alpha: Float): Int = Color.argb((alpha * 255).toInt(), Color.red(this), Color.green(this), Color.blue(this))

/** Density-independent pixels to pixels. */
fun Float.dp2px(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Utils.getApp().resources.displayMetrics)

val Float.dp: Float get() = dp2px()
