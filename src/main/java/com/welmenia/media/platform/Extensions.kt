package com.welmenia.media.platform

import android.widget.TextView

/** The publish button: taps go through only while enabled, shown faded when not. */
fun TextView.commitViewEnable(enable: Boolean) {
    isEnabled = enable
    // Alpha must be set back to 1 when the button is enabled again.
    alpha = if (enable) 1f else 0.4f
}
