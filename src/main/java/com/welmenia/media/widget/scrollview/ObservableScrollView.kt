package com.welmenia.media.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view that tells any number of listeners where it has scrolled to.
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    /** Gets the new and the former vertical scroll position. */
    fun interface OnScrollChangedListener {
        fun onScrollChanged(scrollY: Int, oldScrollY: Int)
    }

    private val listeners = mutableListOf<OnScrollChangedListener>()

    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        // The same listener added twice is called twice; each removal takes one copy.
        listeners += listener
    }

    fun removeOnScrollChangedListener(listener: OnScrollChangedListener) {
        listeners -= listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Iterates a copy, so a listener may add or remove listeners while being called.
        listeners.toList().forEach { it.onScrollChanged(t, oldt) }
    }
}
