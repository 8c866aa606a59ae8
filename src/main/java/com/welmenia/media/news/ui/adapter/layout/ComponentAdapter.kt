package com.welmenia.media.news.ui.adapter.layout

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.therouter.TheRouter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.ui.intro
import com.welmenia.media.style.common.JUMP_TITLE
import com.welmenia.media.style.common.NODE_ID
import com.welmenia.media.style.common.SORT_NUM
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.DataListModel
import com.youth.banner.Banner

const val COMPONENT_BANNER = "component_banner"
const val COMPONENT_KING_KONG = "component_king_kong_site"
const val COMPONENT_OFFICIAL = "component_government_voice"
const val COMPONENT_MEDIA = "component_media"

/**
 * The layout components of a node, each in the style its componentCode gives: a banner, or a
 * block with its title, "more" and items (king-kong icons, official voice, media accounts, or news
 * rows for any other code). Items open through intro() in the column given.
 */
class ComponentAdapter(
    private val owner: LifecycleOwner,
    private val columnId: String?,
    private val columnName: String?,
    private val isStatic: Boolean,
) : BaseProviderMultiAdapter<ComponentStyleModel>() {

    init {
        addItemProvider(BannerProvider())
        addItemProvider(BlockProvider())
    }

    override fun getItemType(data: List<ComponentStyleModel>, position: Int): Int =
        if (data[position].componentCode == COMPONENT_BANNER) TYPE_BANNER else TYPE_BLOCK

    inner class BannerProvider : BaseItemProvider<ComponentStyleModel>() {
        override val itemViewType = TYPE_BANNER
        override val layoutId = R.layout.news_item_component_banner

        override fun convert(helper: BaseViewHolder, item: ComponentStyleModel) {
            helper.getView<Banner<DataListModel, BannerImageAdapter>>(R.id.banner)
                .addBannerLifecycleObserver(owner)
                .setAdapter(
                    BannerImageAdapter(
                        item.propValue.showTitle,
                        item.dataList.orEmpty().toMutableList(),
                        columnId,
                        columnName,
                        item.propValue.imgRatio
                    )
                )
        }
    }

    inner class BlockProvider : BaseItemProvider<ComponentStyleModel>() {
        override val itemViewType = TYPE_BLOCK
        override val layoutId = R.layout.news_item_component_block

        override fun convert(helper: BaseViewHolder, item: ComponentStyleModel) {
            helper.setText(R.id.tv_title, item.title)
            helper.setGone(R.id.tv_title, item.title.isNullOrEmpty())
            helper.setGone(R.id.tv_more, !item.isMore)
            helper.getView<android.view.View>(R.id.tv_more).throttleClick { item.openMore(it.context, isStatic) }
            val list = helper.getView<RecyclerView>(R.id.recycler_view)
            val items = item.dataList.orEmpty()
            when (item.componentCode) {
                COMPONENT_KING_KONG -> {
                    list.layoutManager = GridLayoutManager(list.context, KING_KONG_SPAN)
                    list.adapter = KingKongAdapter(columnId, columnName).apply { setList(items) }
                }
                COMPONENT_MEDIA -> {
                    list.layoutManager = LinearLayoutManager(list.context)
                    list.adapter = MediaAdapter(owner).apply {
                        setList(items)
                        setOnItemClickListener { _, _, position -> data[position].intro(columnId, columnName) }
                    }
                }
                else -> {
                    list.layoutManager = LinearLayoutManager(list.context)
                    list.adapter = OfficialNewsAdapter(columnId, columnName).apply { setList(items) }
                }
            }
        }
    }

    companion object {
        private const val TYPE_BANNER = 1
        private const val TYPE_BLOCK = 2
        private const val KING_KONG_SPAN = 4
    }
}

/**
 * The icon grid of the king-kong component.
 */
class KingKongAdapter(private val columnId: String?, private val columnName: String?) :
    BaseQuickAdapter<DataListModel, BaseViewHolder>(R.layout.news_item_king_kong) {

    init {
        setOnItemClickListener { _, _, position -> data[position].intro(columnId, columnName) }
    }

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        holder.setText(R.id.tv_title, item.title)
        imageLoaderOf().loadImage(holder.getView(R.id.iv_icon), item.minImageUrl)
    }
}

/**
 * Opens the whole of a component: the king-kong and official-voice lists on their own screens,
 * media accounts on the media page, any other component on the paged "more" list.
 */
fun ComponentStyleModel.openMore(context: Context, isStatic: Boolean) {
    when (componentCode) {
        COMPONENT_KING_KONG -> TheRouter.build("/news/jingangMore")
        COMPONENT_OFFICIAL -> TheRouter.build("/news/officialMore")
        COMPONENT_MEDIA -> return startDetails("5", "4", jumpTitle = title, context = context)
        else -> TheRouter.build("/news/more")
            .withString("componentCode", componentCode)
            .withInt(SORT_NUM, sortNum ?: 0)
            .withString("styleList", propValue.styleList?.joinToString(","))
            .withBoolean("isStatic", isStatic)
    }.withString(NODE_ID, nodeId)
        .withString("pagedComponentId", nodeComponentId)
        .withString(JUMP_TITLE, title)
        .navigation(context)
}
