package com.welmenia.media.extensions

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.welmenia.media.ninegridview.NineGridView

/** Gives the view the width and height of size. */
fun View.layoutParamsCompat(size: Size) {
    // A view with no layout params yet, such as one not added to a parent, is left as it is.
    val params = layoutParams ?: return
    params.width = size.width
    params.height = size.height
    // Assigned again so the new size takes effect with a new layout.
    layoutParams = params
}

/** Clips the view and its content to rounded corners of the radius in pixels. */
fun View.setRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Asked again whenever the size changes, so the corners follow the view's current
            // size.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** The size a grid holding a single picture shows it at. */
fun NineGridView.singleImageSizeCompat(size: Size) {
    setSingleImageSize(size.width, size.height)
}

/**
 * Lets a text field scroll its own text when it sits in a scrolling page: while the text can
 * scroll, the page is asked not to take the touch.
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.nestedScrollingEnabled() {
    setOnTouchListener { v, event ->
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Let go on UP or CANCEL, so the page can scroll again in the next gesture.
            v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL)
        }
        // False leaves the touch to the text field itself, so its own scrolling still works.
        false
    }
}

/** Puts the drawable at the start of the text, keeping the other compound drawables. */
fun TextView.setCompoundDrawableStart(drawable: Drawable?) {
    // Compound drawables without bounds are not drawn.
    drawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
    val drawables = TextViewCompat.getCompoundDrawablesRelative(this)
    // Relative slots are start, top, end, bottom; indices 1 to 3 keep the present top, end and
    // bottom.
    TextViewCompat.setCompoundDrawablesRelative(this, drawable, drawables[1], drawables[2], drawables[3])
}
