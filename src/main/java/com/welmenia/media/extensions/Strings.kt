package com.welmenia.media.extensions

/** Whether the text is a whole number. */
fun isMatchInteger(text: String): Boolean = text.matches(Regex("-?\\d+"))

/** The first n items, or all when there are fewer. */
fun <T> List<T>.takeCompat(n: Int): List<T> = take(n)
