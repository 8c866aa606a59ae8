/*
 * Keeps one GlideImageLoader, made on the first request and then returned to every caller.
 */
package com.welmenia.media.factory

import com.welmenia.media.factory.imageloader.GlideImageLoader
import com.welmenia.media.factory.imageloader.ImageLoaderService

private val imageLoader: ImageLoaderService by lazy { GlideImageLoader() }

/** The app's image loader. */
fun imageLoaderOf(): ImageLoaderService = imageLoader
