package com.welmenia.media.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of space pixels below every item of a list but the last.
 */
class MainItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed gives NO_POSITION, -1, and gets no gap.
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: 4 items give a gap below positions 0 to 2; an empty adapter makes last -1 and
        // no gap at all.
        outRect.set(0, 0, 0, if (position in 0 until last) space else 0)
    }
}
