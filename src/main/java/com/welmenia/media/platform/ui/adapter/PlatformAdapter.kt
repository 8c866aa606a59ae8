/*
 * Binds each row through bindCommon with the adapter's display switches. For appeals and reports
 * only, it then makes the whole row and the content text's expand tap open the detail screen of
 * that kind. The route carries the id, the title and a contentType of 4 for appeals or 5 for
 * reports.
 */
package com.welmenia.media.platform.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.platform.R
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.provider.platform.startPlatformApplyDetail
import com.welmenia.media.provider.platform.startPlatformReportDetail
import com.welmenia.media.style.databinding.AppCommonItemSocialBinding

/**
 * A list of appeals (type 1), reports (2) or social posts (3) in the social item; a row opens the
 * detail of its kind.
 */
class PlatformAdapter(
    private val activity: FragmentActivity,
    private val type: Int,
    private val showLocation: Boolean = true,
    private val showInteraction: Boolean = true,
    private val isClickLabel: Boolean = true,
) : BaseQuickAdapter<PlatformDetailModel, BaseViewHolder>(R.layout.app_common_item_social) {

    override fun convert(holder: BaseViewHolder, item: PlatformDetailModel) {
        AppCommonItemSocialBinding.bind(holder.itemView).apply {
            bindCommon(activity, item, showLocation, showInteraction, isClickLabel)
            // Social rows stop after the shared binding, and no detail click is attached to them
            // here.
            if (type == 3) return
            val extras: com.therouter.router.Navigator.() -> Unit = {
                withString("jumpId", item.id)
                withString("jumpTitle", item.title)
                withInt("contentType", if (type == 1) 4 else 5)
            }
            val open = { if (type == 1) startPlatformApplyDetail(extras) else startPlatformReportDetail(extras) }
            root.throttleClick { open() }
            // The content text's expand-or-contract tap opens the same detail with the same extras
            // as the row.
            tvContent.setExpandOrContractClickListener({ open() }, false)
        }
    }
}
