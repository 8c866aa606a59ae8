/*
 * Binds each service to its sub-item view: the cover is loaded with the same placeholder given for
 * both image slots, and the name is shown under it.
 */
package com.welmenia.media.service.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.service.R
import com.welmenia.media.service.databinding.ServiceItemSubBinding
import com.welmenia.media.service.model.ServiceItemModel

/**
 * The services of a group: icon over name.
 */
class ServiceItemAdapter : BaseQuickAdapter<ServiceItemModel, BaseViewHolder>(R.layout.service_item_sub) {

    override fun convert(holder: BaseViewHolder, item: ServiceItemModel) {
        val binding = ServiceItemSubBinding.bind(holder.itemView)
        imageLoaderOf().loadImage(binding.ivPic, item.coverUrl, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
        binding.tvTitle.text = item.name
    }
}
