/*
 * Two quick adapters for the centre's lists. Both use the center_item_list row and the library's
 * load-more module, which gives the screens their paging footer.
 */
package com.welmenia.media.center.ui.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.center.R
import com.welmenia.media.center.model.HelpItemModel
import com.welmenia.media.center.model.RecordItemModel

/** The help centre's entries by title. */
class HelpAdapter : BaseQuickAdapter<HelpItemModel, BaseViewHolder>(R.layout.center_item_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HelpItemModel) {
        holder.setText(R.id.tv_title, item.title)
    }
}

/** Viewed contents by title, with when they were viewed. */
class HistoryAdapter : BaseQuickAdapter<RecordItemModel, BaseViewHolder>(R.layout.center_item_list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RecordItemModel) {
        holder.setText(R.id.tv_title, item.title)
        // Visibility is set on every bind, so a recycled row never keeps a time view that was
        // shown for another record.
        holder.setText(R.id.tv_time, item.viewTime)
        holder.getView<android.widget.TextView>(R.id.tv_time).isVisible = !item.viewTime.isNullOrEmpty()
    }
}
