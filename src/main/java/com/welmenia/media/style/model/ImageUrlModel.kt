package com.welmenia.media.style.model

import com.welmenia.media.model.ViewerPhoto
import com.welmenia.media.utils.PathUtils

/**
 * A picture of a post with its size (width_2 by height_2), shown in the full-screen viewer.
 */
data class ImageUrlModel(
    val imageUrl: String?,
    val width_2: Int,
    val height_2: Int,
) : ViewerPhoto {
    /**
     * The viewer reads the picture through this, with imageUrl passed as it is, null included, to
     * PathUtils.absolutePath.
     */
    override fun url(): String = PathUtils.absolutePath(imageUrl)
}
