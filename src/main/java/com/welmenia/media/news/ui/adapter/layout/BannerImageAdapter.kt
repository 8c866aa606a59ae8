/*
 * Supplies the pages of a carousel: each DataListModel in list becomes one page inflated from
 * item_banner, showing its image at the configured aspect ratio and, when showItemTitle is set,
 * its title. onCreateHolder only inflates the layout, and onBindView fills every field on each
 * bind, so a reused page never keeps values from an earlier item. Image taps pass through a
 * throttled click to bannerImageClick with the item and columnId.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.ItemBannerBinding
import com.welmenia.media.style.model.DataListModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * @Description: 轮播图Adapter
 */
class BannerImageAdapter(
    private val showItemTitle: Boolean = false,
    val list: MutableList<DataListModel>,
    private val columnId: String?,
    private val columnName: String?,
    private val imgRatio: String?
) :
    BannerAdapter<DataListModel, BannerImageAdapter.BannerViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(parent.layoutInflater(R.layout.item_banner))
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindView(
        holder: BannerViewHolder?,
        data: DataListModel?,
        position: Int,
        size: Int
    ) {
        /**
         * A null holder means nothing is bound; a null data still binds, giving a null image URL
         * and an empty title.
         */
        holder?.itemView?.let {
            val bind = ItemBannerBinding.bind(it)
            imageLoaderOf().loadImage(
                bind.image,
                data?.minImageUrl,
                R.mipmap.pic_placeholder_16_9,
                R.mipmap.pic_placeholder_16_9
            )
            imgRatio?.split(":")?.let { cut ->
                if (cut.isEmpty()) return@let
                // Ratio text such as "4:3" gives setRatio(4f, 3f). A part that is missing or not a
                // number falls back to 16 or 9, so "4" gives 4:9 and "wide" gives 16:9. A null
                // imgRatio skips the call and leaves the view's own ratio.
                bind.image.setRatio(cut.getOrNull(0)?.toFloatOrNull() ?: 16f, cut.getOrNull(1)?.toFloatOrNull() ?: 9f)
            }
            bind.title.isVisible = showItemTitle
            bind.title.text = data?.title
            BannerUtils.setBannerRound(bind.title, 4f.dp2px())
            bind.image.throttleClick {
                bannerImageClick(data, columnId)
            }
        }
    }
}
