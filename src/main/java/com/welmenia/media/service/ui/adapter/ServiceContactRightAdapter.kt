/*
 * Binds one contact row: a cover image or the name's first character as the avatar, then the name
 * and phone. Rows flagged isHead act as section headers: only the header text shows, and the
 * contact block is hidden.
 */
package com.welmenia.media.service.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.service.R
import com.welmenia.media.service.databinding.ServiceItemContactBinding
import com.welmenia.media.service.model.ServiceItemModel

class ServiceContactRightAdapter: BaseQuickAdapter<ServiceItemModel, BaseViewHolder>(R.layout.service_item_contact) {

    override fun convert(holder: BaseViewHolder, item: ServiceItemModel) {
        val binding = ServiceItemContactBinding.bind(holder.itemView)

        binding.run {
            if (!item.coverUrl.isNullOrEmpty()) {
                // The default avatar serves as both the placeholder and the error image while the
                // cover URL loads.
                imageLoaderOf().loadImage(ivPic, item.coverUrl,  R.mipmap.pic_login_avatar_def,  R.mipmap.pic_login_avatar_def)
                ivPic.visibility = View.VISIBLE
                tvName.visibility = View.GONE
            } else {
                ivPic.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                // Without a cover image, the first character of the name stands in as the avatar;
                // an empty name shows none.
                tvName.text = item.name.take(1)
            }
            tvTitle.text = item.name
            tvPhone.text = item.phone
            // isHead switches between the header text and the contact block, so exactly one of the
            // two is visible in any row.
            tvHead.visibility = if (item.isHead) View.VISIBLE else View.GONE
            reContact.visibility = if (item.isHead) View.GONE else View.VISIBLE
            // The header text is set on every row, even where it stays hidden.
            tvHead.text = item.name
        }
    }
}
