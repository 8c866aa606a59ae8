package com.welmenia.media.style.common

import android.util.Size
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welmenia.media.extensions.dp2px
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
        // Nothing is stored: nothing to fetch.
        val skin = MMKVHelper.instance.getSkin() ?: return
        listOf(skin.urlTopBackground, skin.urlPersonalBackground, skin.urlServiceBackground)
            .filterNot { it.isNullOrEmpty() }
            .forEach {
                // Empty or null urls are filtered out above. DiskCacheStrategy.ALL keeps the
                // images on disk as well as in memory for the pages that show them later.
                Glide.with(Utils.getApp()).load(PathUtils.absolutePath(it))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
    }

    /**
     * Size of a landscape picture or video in a details page: the screen width less 16dp margins on
     * both sides, at 16:9.
     */
    val viewSizeHorizontal: Size by lazy {
        // Computed once, at first use; a later change of screen width does not change it. For
        // example, a 1080px width at density 3 gives 1080 - 96 = 984, and a height of 984 * 9 / 16
        // = 553.
        val width = ScreenUtils.getScreenWidth() - 32f.dp2px().toInt()
        Size(width, width * 9 / 16)
    }

    /**
     * Size of a portrait picture or video in a details page: two thirds of the landscape width, at
     * 3:4.
     */
    val viewSizeVertical: Size by lazy {
        // Integer division, e.g. 984 * 2 / 3 = 656 wide and 656 * 4 / 3 = 874 high.
        val width = viewSizeHorizontal.width * 2 / 3
        Size(width, width * 4 / 3)
    }
}
