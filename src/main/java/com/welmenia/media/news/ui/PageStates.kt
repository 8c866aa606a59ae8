package com.welmenia.media.news.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.PageState
import com.welmenia.media.widget.statelayout.StateLayout

/**
 * Shows the view model's content, empty and error states; loading is shown by the layout itself
 * when it runs its refresh.
 */
fun StateLayout.follow(owner: LifecycleOwner, viewModel: BaseViewModel) {
    // LOADING and any other state are ignored here.
    viewModel.pageState.observe(owner) {
        when (it) {
            PageState.CONTENT -> showContent()
            PageState.EMPTY -> showEmpty()
            PageState.ERROR -> showError()
            else -> {}
        }
    }
}

/**
 * Pull to refresh and load more run the view model's refresh and loadMore; both end when it says
 * it has finished, and noMore stops loading more.
 */
fun SmartRefreshLayout.follow(owner: LifecycleOwner, viewModel: BaseViewModel, noMore: LiveData<Boolean>) {
    setOnRefreshListener { viewModel.refresh() }
    setOnLoadMoreListener { viewModel.loadMore() }
    // Each finish signal ends both refresh and load more, whichever is running.
    viewModel.refreshFinished.observe(owner) {
        finishRefresh()
        finishLoadMore()
    }
    // true turns load more off, and false turns it back on, for example after a refresh.
    noMore.observe(owner) { setEnableLoadMore(!it) }
}
