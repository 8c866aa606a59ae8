package com.welmenia.media.news.ui.activity

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welmenia.media.news.databinding.NewsActivityMoreBinding
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.PagedListViewModel
import com.welmenia.media.style.model.DataListModel

/**
 * Sets up a "more" screen: its title, the list in adapter, and the pages of viewModel with the
 * loading, empty and error states, pull to refresh and load more.
 */
fun NewsActivityMoreBinding.showPagedList(
    owner: LifecycleOwner,
    viewModel: PagedListViewModel,
    title: String?,
    adapter: BaseQuickAdapter<DataListModel, *>,
    layoutManager: RecyclerView.LayoutManager,
) {
    titleBar.titleView.text = title
    // The layout manager decides the shape: a grid or a plain list, as the caller chooses.
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    stateLayout.follow(owner, viewModel)
    refreshLayout.follow(owner, viewModel, viewModel.noMoreLiveData)
    // Each update replaces the adapter's whole list, so the view model must emit all pages loaded
    // so far.
    viewModel.itemsLiveData.observe(owner) { adapter.setList(it) }
    // Refresh and retry both reload through load(false).
    stateLayout.onRefresh { viewModel.load(false) }.showLoading()
}
