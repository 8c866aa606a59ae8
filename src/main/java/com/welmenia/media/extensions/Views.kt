package com.welmenia.media.extensions

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.BarUtils

/** A click listener that ignores clicks coming within interval milliseconds of the last one. */
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // Each throttleClick call keeps its own time of the last click.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall clock changes; the first click passes since last starts at
        // 0.
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

/** Pads the view's top by the status bar's height, so its content sits below the bar. */
fun View.setSystemPadding() {
    // Adds to the present top padding, so calling it twice pads twice.
    setPadding(paddingLeft, paddingTop + BarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
}

fun ViewGroup.layoutInflater(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

fun View.setPaddingStartCompat(start: Int) {
    ViewCompat.setPaddingRelative(this, start, paddingTop, ViewCompat.getPaddingEnd(this), paddingBottom)
}

fun View.setPaddingEndCompat(end: Int) {
    ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this), paddingTop, end, paddingBottom)
}
