package com.welmenia.media.extensions

/** The file type of a path: its extension in lower case without the dot ("" when it has none). */
fun String.parseFormat(): String =
    substringAfterLast('/').substringAfterLast('.', "").lowercase()
