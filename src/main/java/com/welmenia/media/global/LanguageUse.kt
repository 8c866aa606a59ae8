package com.welmenia.media.global

/**
 * The language the title bar's toggle switches to.
 */
enum class LanguageUse {
    /**
     * The order of the constants sets their ordinal values.
     */
    TO_TIBETAN,
    TO_CHINESE
}
