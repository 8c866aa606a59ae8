/*
 * Lists the viewing history through HistoryListViewModel and HistoryAdapter, whose load-more
 * footer asks for further pages. The view model's live data steer the screen: records replace or
 * extend the list, the page state switches to the empty or error view, and the no-more and
 * refresh-finished signals settle the footer. Clearing runs an Rx call held in disposables, which
 * are cleared on destroy.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityListBinding
import com.welmenia.media.center.ui.adapter.HistoryAdapter
import com.welmenia.media.center.viewmodels.viewmodel.HistoryListViewModel
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.PageState
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.ui.dialog.DialogManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The browsing history (/center/history): viewed contents page by page, each opening its content
 * again; the title bar's button clears the history after confirmation.
 */
class HistoryActivity : BaseActivity(R.layout.center_activity_list) {

    private val binding by viewBinding<CenterActivityListBinding>()

    private val viewModel by viewModels<HistoryListViewModel>()

    private val adapter = HistoryAdapter()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_history.toText())
        binding.titleBar.rightView.text = R.string.center_clear.toText()
        binding.titleBar.rightView.throttleClick { confirmClear() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A tapped row reopens its content through startDetails, using the jump fields stored
            // with the record.
            startDetails(item.jumpType, item.jumpContentType, item.jumpId, item.jumpUrl, item.title, context = this)
        }
        // The next page arrives through recordLiveData in the same way as the first.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }

        viewModel.recordLiveData.observe(this) {
            // Page 1 replaces the list and later pages are appended. A null list on a later page
            // counts as no rows.
            if (it.currentPage == 1) adapter.setList(it.dataList) else adapter.addData(it.dataList.orEmpty())
            binding.stateLayout.showContent()
        }
        viewModel.pageState.observe(this) {
            when (it) {
                PageState.EMPTY -> {
                    // Emptying the adapter stops rows from an earlier load from staying behind the
                    // empty view.
                    adapter.setList(null)
                    binding.stateLayout.showEmpty()
                }
                PageState.ERROR -> binding.stateLayout.showError()
                else -> {}
            }
        }
        viewModel.noMoreData.observe(this) {
            // True ends the footer for good. False only finishes this load, so the next scroll can
            // ask again.
            if (it) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
        // A load that ended without a page (an error) leaves the footer loading; it offers a retry.
        viewModel.refreshFinished.observe(this) {
            if (adapter.loadMoreModule.isLoading) adapter.loadMoreModule.loadMoreFail()
        }
        binding.stateLayout.onRefresh { viewModel.refresh() }
        binding.stateLayout.showLoading()
    }

    private fun confirmClear() {
        DialogManager.showMessageDialog(
            this,
            R.string.center_clear_history_confirm.toText(),
            positiveAction = {
                disposables.add(viewModel.deleteViewHistory(viewModel.type).subscribe({ deleted ->
                    if (deleted) {
                        adapter.setList(null)
                        binding.stateLayout.showEmpty()
                    }
                }, { toast(it.message) }))
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending delete subscription keeps its callback from touching the views
        // after the activity is gone.
        disposables.clear()
    }
}
