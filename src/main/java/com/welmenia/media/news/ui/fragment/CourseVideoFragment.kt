package com.welmenia.media.news.ui.fragment

import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsFragmentListBinding
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.ui.intro
import com.welmenia.media.news.viewmodels.NewsListViewModel
import com.welmenia.media.style.extensions.formatVideoTime
import com.welmenia.media.style.extensions.isViewVideoTime
import com.welmenia.media.style.model.DataListModel

/**
 * A course column (/news/course): the videos of node jumpId as a two-column grid of covers,
 * continuing page by page; a tap opens the video.
 */
class CourseVideoFragment : BaseLazyFragment(R.layout.news_fragment_list) {
    @JvmField
    var jumpId: String? = null

    @JvmField
    var jumpTitle: String? = null

    private val binding: NewsFragmentListBinding by viewBinding(bindingMethod = NewsFragmentListBinding::bind)
    private val viewModel: NewsListViewModel by viewModels()

    override fun init() {
    }

    override fun lazyInit() {
        viewModel.nodeId = jumpId.orEmpty()
        val adapter = CourseAdapter(jumpId, jumpTitle)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.stateLayout.follow(viewLifecycleOwner, viewModel)
        binding.refreshLayout.follow(viewLifecycleOwner, viewModel, viewModel.noMoreLiveData)
        viewModel.componentsLiveData.observe(viewLifecycleOwner) { components ->
            adapter.setList(components.flatMap { it.dataList.orEmpty() })
        }
        binding.stateLayout.onRefresh { viewModel.load(false) }.showLoading()
    }
}

/**
 * A course video: cover, length and title.
 */
class CourseAdapter(private val columnId: String?, private val columnName: String?) :
    BaseQuickAdapter<DataListModel, BaseViewHolder>(R.layout.news_item_course) {

    init {
        setOnItemClickListener { _, _, position -> data[position].intro(columnId, columnName) }
    }

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        imageLoaderOf().loadImage(holder.getView(R.id.iv_cover), item.minImageUrl, R.mipmap.pic_placeholder_16_9, R.mipmap.pic_placeholder_16_9)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_duration, item.videoDuration?.formatVideoTime())
        holder.getView<android.view.View>(R.id.tv_duration).isGone = !isViewVideoTime(item.videoDuration)
    }
}
