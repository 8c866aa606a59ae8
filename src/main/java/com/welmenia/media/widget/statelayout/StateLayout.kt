package com.welmenia.media.widget.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toColorInt

/**
 * Shows its content (its children) or one of the states loading, empty and
 * error in its place. Showing loading runs the refresh given to onRefresh; tapping the empty or
 * error state shows loading again, so the page retries its request.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class State { CONTENT, LOADING, EMPTY, ERROR }

    /**
     * Starts as CONTENT, showing the children, until a state is asked for.
     */
    var state: State = State.CONTENT
        private set

    private var refresh: ((StateLayout, Any?) -> Unit)? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    /** What showLoading runs: the page's request, given this layout and showLoading's tag. */
    fun onRefresh(block: (layout: StateLayout, tag: Any?) -> Unit): StateLayout {
        refresh = block
        return this
    }

    /** The same for a request that needs neither. */
    fun onRefresh(block: () -> Unit): StateLayout = onRefresh { _, _ -> block() }

    /** Shows the loading state and runs the refresh, with tag passed to it. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        // The state is shown before the refresh runs, so a refresh that answers at once is not
        // covered by loading.
        show(State.LOADING)
        // With refresh false only the view switches.
        if (refresh) this.refresh?.invoke(this, tag)
    }

    fun showContent() = show(State.CONTENT)

    fun showEmpty() = show(State.EMPTY)

    fun showError() = show(State.ERROR)

    private fun show(state: State) {
        this.state = state
        val shown = when (state) {
            State.CONTENT -> null
            // State views are made on first use and kept; they join the layout as extra children.
            State.LOADING -> loadingView ?: ProgressBar(context).also { loadingView = add(it) }
            State.EMPTY -> emptyView ?: message(R.string.kit_state_empty).also { emptyView = add(it) }
            State.ERROR -> errorView ?: message(R.string.kit_state_error).also { errorView = add(it) }
        }
        // State views are told apart from content by identity; every other child counts as
        // content.
        val states = listOfNotNull(loadingView, emptyView, errorView)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                // Content shows only in CONTENT; a state view only when it is the one asked for.
                child in states -> if (child === shown) View.VISIBLE else View.GONE
                else -> if (shown == null) View.VISIBLE else View.GONE
            }
        }
    }

    private fun message(text: Int): View = TextView(context).apply {
        setText(text)
        setTextColor(R.color.app_main_text_color_40.toColorInt())
        textSize = 14f
        gravity = Gravity.CENTER
        // A tap on empty or error runs the refresh again.
        setOnClickListener { showLoading() }
    }

    private fun add(view: View): View {
        // The spinner keeps its own size, centered; a message fills the layout so the whole area
        // takes the tap.
        val size = if (view is ProgressBar) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        addView(view, LayoutParams(size, size, Gravity.CENTER))
        return view
    }
}
