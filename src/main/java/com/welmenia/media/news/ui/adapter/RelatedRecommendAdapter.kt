/*
 * Fills the common item layout from a NewsRelatedModel, binding the item view again on each
 * convert call instead of keeping a binding. Publish time and page views are shown through the
 * style module's formatTime and formatRead.
 */
package com.welmenia.media.news.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.news.R
import com.welmenia.media.news.model.NewsRelatedModel
import com.welmenia.media.style.databinding.AppCommonItem16TextBinding
import com.welmenia.media.style.extensions.formatRead
import com.welmenia.media.style.extensions.formatTime

/**
 * The news recommended under an article: title, publish time and read count.
 */
class RelatedRecommendAdapter :
    BaseQuickAdapter<NewsRelatedModel, BaseViewHolder>(R.layout.app_common_item_16_text) {
    override fun convert(holder: BaseViewHolder, item: NewsRelatedModel) {
        // bind() only looks up views inside the existing item view, so calling it for every row
        // creates no new views.
        val bind = AppCommonItem16TextBinding.bind(holder.itemView)
        bind.tvNewsTitle.text = item.title
        bind.itemInclude.tvTime.text = item.publishTime.formatTime()
        bind.itemInclude.tvRead.text = item.pageViewsCount.formatRead()
    }
}
