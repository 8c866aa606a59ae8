package com.welmenia.media.style.common

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.PathUtils

/**
 * Work done once its data is there, not at start.
 */
object LazyInitializer {

    /**
     * Fetches the stored skin's background images into the image cache, so the pages that show
     * them have them at hand.
     */
    fun loadSkinConfig() {
        val skin = MMKVHelper.instance.getSkin() ?: return
        listOf(skin.urlTopBackground, skin.urlPersonalBackground, skin.urlServiceBackground)
            .filterNot { it.isNullOrEmpty() }
            .forEach {
                Glide.with(Utils.getApp()).load(PathUtils.absolutePath(it))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
    }
}
