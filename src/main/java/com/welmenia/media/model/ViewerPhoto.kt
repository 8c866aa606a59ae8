package com.welmenia.media.model

/**
 * A picture the full-screen viewer can show.
 */
interface ViewerPhoto {
    /** The picture's address (relative addresses are resolved against the back end's). */
    fun url(): String
}
