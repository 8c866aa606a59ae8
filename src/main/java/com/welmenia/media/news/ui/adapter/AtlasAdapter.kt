/*
 * Binds each AtlasModel.ImageModel to one news_item_atlas view by loading its url into iv_atlas
 * through the shared image loader, passing the 3:2 placeholder picture for both image arguments.
 */
package com.welmenia.media.news.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.model.AtlasModel

/**
 * The pages of a gallery, one image each.
 */
class AtlasAdapter : BaseQuickAdapter<AtlasModel.ImageModel, BaseViewHolder>(R.layout.news_item_atlas) {
    override fun convert(holder: BaseViewHolder, item: AtlasModel.ImageModel) {
        imageLoaderOf().loadImage(
            holder.getView<ImageView>(R.id.iv_atlas),
            item.url,
            R.mipmap.pic_placeholder_3_2,
            R.mipmap.pic_placeholder_3_2
        )
    }
}
