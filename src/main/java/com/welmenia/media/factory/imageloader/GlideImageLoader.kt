/*
 * Loads pictures into image views with Glide; each public method starts from the shared request,
 * which sets the source, placeholder and error drawable, then adds its own crop and loads into the
 * view.
 */
package com.welmenia.media.factory.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.drawable.Drawable
import com.welmenia.media.utils.PathUtils

/**
 * The image loader on Glide; string sources are the back end's paths made absolute.
 */
class GlideImageLoader : ImageLoaderService {

    /**
     * Only String sources go through PathUtils.absolutePath; resource ids, bitmaps, bytes and null
     * reach Glide unchanged.
     */
    private fun request(imageView: ImageView, source: Any?, placeholder: Int, error: Int): RequestBuilder<Drawable> =
        Glide.with(imageView)
            .load(if (source is String) PathUtils.absolutePath(source) else source)
            .placeholder(placeholder)
            .error(error)

    override fun loadImage(imageView: ImageView, source: Any?, placeholder: Int, error: Int) {
        request(imageView, source, placeholder, error).into(imageView)
    }

    override fun loadCircleImage(imageView: ImageView, source: Any?, placeholder: Int, error: Int) {
        request(imageView, source, placeholder, error).transform(CircleCrop()).into(imageView)
    }

    override fun loadRoundedImage(imageView: ImageView, source: Any?, radius: Int) {
        // Placeholder and error are 0, meaning none; the radius is raised to at least 1, so 0 or
        // -5 becomes 1, as RoundedCorners takes only a positive radius.
        request(imageView, source, 0, 0).transform(RoundedCorners(radius.coerceAtLeast(1))).into(imageView)
    }
}
