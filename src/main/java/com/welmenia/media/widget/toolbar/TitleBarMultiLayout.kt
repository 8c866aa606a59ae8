package com.welmenia.media.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A title bar whose content is one of several layouts, picked with setView. onLayoutInflater
 * binds the views of the layout: at once when a layout is in place, and again whenever another is
 * set.
 */
class TitleBarMultiLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var content: View? = null
    private var onInflated: ((View) -> Unit)? = null

    /** Replaces the content with the layout given. */
    fun setView(@LayoutRes layoutId: Int) {
        // Only one layout is shown at a time.
        removeAllViews()
        // The parent is passed so the root's layout params are read, but attaching waits for
        // addView.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        content = view
        // Binds only after the view is in place.
        onInflated?.invoke(view)
    }

    /** Binds the layout's views; block gets the layout's root. */
    fun onLayoutInflater(block: (View) -> Unit) {
        onInflated = block
        // With no layout yet, binding waits for the next setView.
        content?.let(block)
    }
}
