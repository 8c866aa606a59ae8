package com.welmenia.media.base

/**
 * How the status bar is drawn over a screen's title bar.
 */
enum class Style {
    /**
     * Constants are used by name. Adding one in the middle changes the ordinals of those after it.
     */
    Transparent,
    Dark,
    Light,
    CUSTOM
}
