package com.welmenia.media.style.utils

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welmenia.media.widget.statelayout.StateLayout

/**
 * A comment list on its own page: the manager's load states show on stateLayout, pull down
 * reloads, pull up pages on, and a retry from the error state reloads; the first load starts here.
 */
fun CommentManager.bindStates(stateLayout: StateLayout, refreshLayout: SmartRefreshLayout) {
    setOnBindCommentListener(object : CommentManager.OnBindCommentListener {
        override fun onContentView() = stateLayout.showContent()
        override fun onEmpty() = stateLayout.showEmpty()
        override fun onError(e: Throwable) = stateLayout.showError()
        // Both are stopped, whichever pull started the load.
        override fun onFinishRefresh() {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // The manager decides when another page exists.
        override fun onLoadMoreEnable(enable: Boolean) {
            refreshLayout.setEnableLoadMore(enable)
        }
    })
    refreshLayout.setOnRefreshListener { refresh() }
    refreshLayout.setOnLoadMoreListener { loadMore() }
    // Runs after every listener is set, so the first load reports to them.
    stateLayout.onRefresh { refresh() }.showLoading()
}
