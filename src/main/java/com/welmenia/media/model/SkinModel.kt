package com.welmenia.media.model

/**
 * The tenant's skin: colours as "#RRGGBB", isPageBackground the top bar's mode (1 dark image,
 * 2 light image, 3 dark colour, 4 light colour), the font colour modes 1 dark or 2 light.
 */
data class SkinModel(
    val colorThemes: String?,
    val colorTop: String?,
    val isPageBackground: Int?,
    val urlTopBackground: String?,
    val urlPersonalBackground: String?,
    val urlServiceBackground: String?,
    val fontColorPersonal: Int?,
    val fontColorService: Int?
)
