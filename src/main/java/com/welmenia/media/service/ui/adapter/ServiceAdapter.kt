/*
 * Binds each ServiceDataModel group into one row: its name as the title, a "more" label and a
 * nested four-column grid of its entries driven by a fresh ServiceItemAdapter. Tapping a grid
 * entry may post that entry on the ADD_SERVICE_RECORD bus channel, then always opens its details
 * through startDetails.
 */
package com.welmenia.media.service.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.service.R
import com.welmenia.media.service.databinding.ServiceItemBinding
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.service.model.ServiceItemModel
import com.welmenia.media.style.common.startDetails

class ServiceAdapter : BaseQuickAdapter<ServiceDataModel, BaseViewHolder>(R.layout.service_item) {

    override fun convert(holder: BaseViewHolder, item: ServiceDataModel) {
        val binding = ServiceItemBinding.bind(holder.itemView)
        binding.run {
            tvOutTitle.text = item.name
            // The label shows only above eight entries: 9 gives VISIBLE, while 8, empty or null
            // give GONE; the null check comes first, so the !! runs only on a non-null list.
            tvMore.visibility =if (item.serviceEntityList.isNullOrEmpty()||item.serviceEntityList!!.size<=8) View.GONE else View.VISIBLE
            //点击事件
            tvMore.throttleClick {
            }
            // Every bind builds a new inner adapter and layout manager, so a recycled row never
            // keeps the previous group's entries.
            val serviceItemAdapter = ServiceItemAdapter()
            recyclerViewItem.layoutManager = GridLayoutManager(context, 4)
            recyclerViewItem.adapter = serviceItemAdapter
            serviceItemAdapter.setList(item.serviceEntityList)
            serviceItemAdapter.setOnItemClickListener{ _, _, position ->
                val bean = serviceItemAdapter.getItemOrNull(position)
                // Groups flagged isRecord post nothing; any other group posts the tapped entry
                // before navigation, and a null entry is posted as null.
                if (!item.isRecord) LiveEventBus.get("ADD_SERVICE_RECORD", ServiceItemModel::class.java).post(bean)
                startDetails(bean?.jumpType,bean?.jumpContentType,bean?.jumpId,bean?.jumpUrl,bean?.name)
            }
        }
    }
}
