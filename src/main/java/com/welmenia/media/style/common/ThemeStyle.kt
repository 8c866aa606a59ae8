package com.welmenia.media.style.common

/**
 * Light or dark look of a dialog.
 */
enum class ThemeStyle {
    LIGHT,
    DARK
}
