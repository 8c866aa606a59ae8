package com.welmenia.media.factory.imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Loads pictures into image views. source is a URL or relative path, a resource id, a bitmap or
 * bytes; placeholder shows while loading, error when loading fails (0 for none).
 */
interface ImageLoaderService {
    /**
     * Only loadImage defaults its source. A placeholder or error of 0 means none.
     */
    fun loadImage(imageView: ImageView, source: Any? = null, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0)

    fun loadCircleImage(imageView: ImageView, source: Any?, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0)

    /**
     * radius is in pixels. There is no placeholder or error drawable for this shape.
     */
    fun loadRoundedImage(imageView: ImageView, source: Any?, radius: Int)
}
