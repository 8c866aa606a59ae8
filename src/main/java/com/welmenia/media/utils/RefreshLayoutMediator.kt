package com.welmenia.media.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.welmenia.media.extensions.applyAlpha
import com.welmenia.media.widget.scrollview.ObservableScrollView

/**
 * Ties a page's picture header to its pull-to-refresh and scrolling: pulling down stretches the
 * header taller by the distance pulled (the page itself stays put, the header pushes it down),
 * and scrolling up fades the toolbar's colour and its title in, fully shown once the header has
 * scrolled up under the toolbar.
 */
class RefreshLayoutMediator(
    private val refreshLayout: SmartRefreshLayout,
    private val scrollView: ObservableScrollView,
    private val header: View,
    private val toolbar: View?,
    private val titleView: TextView?,
    @ColorInt private val toolbarColor: Int,
) {
    /** The view whose height grows: the header, or its container when the header fills that. */
    private val stretched: View
        get() = if (header.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT) header.parent as View else header

    private var baseHeight = 0

    /** Starts following; onScroll gets how far the toolbar has faded in, from 0 to 1. */
    fun stretching(onScroll: (Float) -> Unit) {
        if (refreshLayout.refreshHeader == null) refreshLayout.setRefreshHeader(BlankHeader(refreshLayout.context))
        // The content doesn't slide with the pull, so the growing header alone pushes it down.
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                stretch(offset)
            }
        })
        scrollView.addOnScrollChangedListener { scrollY, _ ->
            val range = (header.height - (toolbar?.height ?: 0)).coerceAtLeast(1)
            val fraction = (scrollY.toFloat() / range).coerceIn(0f, 1f)
            toolbar?.setBackgroundColor(toolbarColor.applyAlpha(fraction))
            titleView?.alpha = fraction
            onScroll(fraction)
        }
    }

    private fun stretch(offset: Int) {
        val view = stretched
        val params = view.layoutParams ?: return
        // The resting height is taken at the first real pull and kept from then on.
        if (baseHeight == 0) {
            // Offsets of 0 or less before that are ignored.
            if (offset <= 0) return
            baseHeight = view.height
        }
        // A negative offset leaves the view at its resting height.
        params.height = baseHeight + offset.coerceAtLeast(0)
        view.layoutParams = params
    }

    /** An empty header: the stretched picture is what the user sees while pulling. */
    @SuppressLint("ViewConstructor")
    private class BlankHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader
}
