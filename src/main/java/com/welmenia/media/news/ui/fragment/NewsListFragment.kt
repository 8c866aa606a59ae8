/*
 * Builds a column from its layout components. lazyInit sets the view model's node id and static
 * flag, hands the same flag to ComponentAdapter so its "more" routes carry it, and feeds
 * componentsLiveData straight into that adapter. The state and refresh layouts follow the view
 * model, the refresh layout also following its no-more flag, and the first load runs through the
 * state layout's refresh action.
 */
package com.welmenia.media.news.ui.fragment

import androidx.fragment.app.viewModels
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsFragmentListBinding
import com.welmenia.media.news.ui.adapter.layout.ComponentAdapter
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.NewsListViewModel

/**
 * A news column (/news/mainList): the layout components of node jumpId, the items of its paged
 * component continuing page by page. jumpContentType "2" reads the node's static files, "1" and "3" ask
 * the service.
 */
class NewsListFragment : BaseLazyFragment(R.layout.news_fragment_list) {
    @JvmField
    var jumpId: String? = null

    @JvmField
    var jumpContentType: String? = null

    @JvmField
    var jumpTitle: String? = null

    private val binding: NewsFragmentListBinding by viewBinding(bindingMethod = NewsFragmentListBinding::bind)
    private val viewModel: NewsListViewModel by viewModels()

    override fun init() {
    }

    override fun lazyInit() {
        viewModel.nodeId = jumpId.orEmpty()
        // Only "2" counts as static; any other value, null included, leaves isStatic false.
        viewModel.isStatic = jumpContentType == "2"
        val components = ComponentAdapter(viewLifecycleOwner, jumpId, jumpTitle, viewModel.isStatic)
        binding.recyclerView.adapter = components
        binding.stateLayout.follow(viewLifecycleOwner, viewModel)
        binding.refreshLayout.follow(viewLifecycleOwner, viewModel, viewModel.noMoreLiveData)
        viewModel.componentsLiveData.observe(viewLifecycleOwner) { components.setList(it) }
        binding.stateLayout.onRefresh { viewModel.load(false) }.showLoading()
    }
}
