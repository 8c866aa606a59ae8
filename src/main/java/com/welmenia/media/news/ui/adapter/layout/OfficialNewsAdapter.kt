/*
 * Shows a news list in two row layouts, chosen per item by whether it has images. The init block
 * registers one provider per type, and getItemType picks between them for each position. Both
 * providers bind the title, publish time, read count, pinned and ad labels and the hot area from
 * the same DataListModel fields. Both send a row tap to intro with the column id and name given to
 * the adapter. The image row also shows a thumbnail and a video duration. The text row instead
 * keeps a two-line title and passes a listener to viewHot.
 */
package com.welmenia.media.news.ui.adapter.layout

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.ui.intro
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem16Binding
import com.welmenia.media.style.databinding.AppCommonItem16TextBinding
import com.welmenia.media.style.extensions.formatRead
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.formatVideoTime
import com.welmenia.media.style.extensions.isViewVideoTime
import com.welmenia.media.style.extensions.viewHot
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.theme.SkinTheme

class OfficialNewsAdapter(
    columnId: String?,
    columnName: String?,
) : BaseProviderMultiAdapter<DataListModel>() {

    companion object {
        // item types: with images / text only
        private const val TYPE_IMAGE = 0
        private const val TYPE_TEXT = 1
    }

    init {

        // The type numbers passed here must match the values getItemType returns, or rows get no
        // provider.
        addItemProvider(ImageProvider(TYPE_IMAGE, R.layout.app_common_item_16, columnId, columnName))
        addItemProvider(TextProvider(TYPE_TEXT, R.layout.app_common_item_16_text, columnId, columnName))
    }

    override fun getItemType(data: List<DataListModel>, position: Int): Int {
        val item = data[position]
        // At least one image selects the image layout. A null or empty images list falls back to
        // text only.
        return if (!item.images.isNullOrEmpty()) {
            TYPE_IMAGE
        } else {
            TYPE_TEXT
        }
    }

    /**
     * Binds rows that have a picture. It holds its own copy of the column id and name for use in
     * taps.
     */
    inner class ImageProvider(
        override val itemViewType: Int,
        override val layoutId: Int,
        private val columnId: String?,
        private val columnName: String?,
    ) : BaseItemProvider<DataListModel>() {

        override fun convert(helper: BaseViewHolder, item: DataListModel) {
            helper.let { holder ->
                item.let {
                    val bind = AppCommonItem16Binding.bind(holder.itemView)
                    bind.tvNewsTitle.text = it.title
                    bind.itemInclude.tvTime.text = it.publishTime.formatTime()
                    // Advertisement rows hide the publish time and read count and show tvAd
                    // instead, so the three visibilities must stay in step.
                    bind.itemInclude.tvTime.isVisible = !it.isAdvertisement
                    bind.itemInclude.tvRead.text = it.pageViewsCount.formatRead()
                    bind.itemInclude.tvRead.isVisible = !it.isAdvertisement
                    // isTop is nullable, so null counts as not pinned.
                    bind.itemInclude.tvTop.isVisible = it.isTop == true
                    // The colour is read from SkinTheme on every bind, so a row rebound after a
                    // theme change picks up the current colour.
                    bind.itemInclude.tvTop.setTextColor(SkinTheme.colorPrimary())
                    bind.itemInclude.tvAd.isVisible = it.isAdvertisement
                    imageLoaderOf().loadImage(
                        bind.ivNews,
                        it.minImageUrl,
                        R.mipmap.pic_placeholder_3_2,
                        R.mipmap.pic_placeholder_3_2
                    )
                    // The duration block is hidden unless isViewVideoTime accepts videoDuration.
                    // Its text is still set, to null when there is no duration.
                    bind.reType.isGone = !isViewVideoTime(it.videoDuration)
                    bind.ivVideo.text = it.videoDuration?.formatVideoTime()
                    bind.hotRoot.viewHot(
                        it.liveStatus,
                        it.pageViewsCount,
                        false
                    )
                }
            }
        }

        /**
         * Any tap on the row hands the item to intro with this provider's column id and name.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: DataListModel, position: Int) {
            data.intro(columnId = columnId, columnName = columnName)
        }
    }

    /**
     * Binds rows without a picture, using the same label rules as ImageProvider but with no
     * thumbnail or video duration.
     */
    inner class TextProvider(
        override val itemViewType: Int,
        override val layoutId: Int,
        private val columnId: String?,
        private val columnName: String?,
    ) : BaseItemProvider<DataListModel>() {

        override fun convert(helper: BaseViewHolder, item: DataListModel) {
            helper.let { holder ->
                item.let {
                    val bind = AppCommonItem16TextBinding.bind(holder.itemView)
                    bind.tvNewsTitle.text = it.title
                    bind.itemInclude.tvTime.text = it.publishTime.formatTime()
                    bind.itemInclude.tvTime.isVisible = !it.isAdvertisement
                    bind.itemInclude.tvRead.text = it.pageViewsCount.formatRead()
                    bind.itemInclude.tvRead.isVisible = !it.isAdvertisement
                    bind.itemInclude.tvTop.isVisible = it.isTop == true
                    bind.itemInclude.tvTop.setTextColor(SkinTheme.colorPrimary())
                    bind.itemInclude.tvAd.isVisible = it.isAdvertisement
                    // Set on every bind, so the title of a text row always reserves at least two
                    // lines.
                    bind.tvNewsTitle.minLines = 2
                    // Unlike the image row, this row also passes viewHot a listener built from its
                    // binding and item by convertHotListener.
                    bind.hotRoot.viewHot(
                        it.liveStatus,
                        it.pageViewsCount,
                        false,
                        convertHotListener(bind, it)
                    )
                }
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: DataListModel, position: Int) {
            data.intro(columnId = columnId, columnName = columnName)
        }
    }
}
