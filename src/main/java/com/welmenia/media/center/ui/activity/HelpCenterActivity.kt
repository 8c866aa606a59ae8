/*
 * Shows the help centre's entries as a paged list. load asks the view model for nextPage and
 * either replaces the list (page 1) or appends to it. It then advances nextPage and tells the
 * load-more module whether more pages remain. Pull-to-refresh resets nextPage to 1 before loading,
 * and tapping an entry routes to HelpDetailActivity with its title and content.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityListBinding
import com.welmenia.media.center.ui.adapter.HelpAdapter
import com.welmenia.media.center.viewmodels.viewmodel.HelpViewModel
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The help centre (/center/help): its entries page by page; an entry opens its content.
 */
class HelpCenterActivity : BaseActivity(R.layout.center_activity_list) {

    private val binding by viewBinding<CenterActivityListBinding>()

    private val viewModel by viewModels<HelpViewModel>()

    private val adapter = HelpAdapter()

    /** The page the next load asks for. */
    private var nextPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_help.toText())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            TheRouter.build(HelpDetailActivity.PATH)
                .withString(HelpDetailActivity.KEY_TITLE, item.title)
                .withString(HelpDetailActivity.KEY_CONTENT, item.content)
                .navigation(this)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { load() }
        binding.stateLayout.onRefresh {
            nextPage = 1
            load()
        }
        binding.stateLayout.showLoading()
    }

    /**
     * Copies nextPage into page before launching, so the callbacks compare against the page this
     * call asked for even if nextPage changes meanwhile.
     */
    private fun load() {
        val page = nextPage
        lifecycleScope.launch {
            viewModel.getHelpList(page)
                .catch {
                    // A failed first page replaces the screen with the error state, while a failed
                    // later page only marks load-more as failed and keeps the rows shown. nextPage
                    // is not advanced, so a retry asks for the same page.
                    if (page == 1) binding.stateLayout.showError() else adapter.loadMoreModule.loadMoreFail()
                }
                .collect { model ->
                    val items = model.dataList.orEmpty()
                    if (page == 1) {
                        adapter.setList(items)
                        if (items.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                    } else {
                        adapter.addData(items)
                    }
                    nextPage = page + 1
                    // With pages = 3, loading page 3 sets nextPage to 4 and ends load-more. An
                    // empty page ends it at once, whatever pages says.
                    if (items.isEmpty() || page >= model.pages) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
        }
    }
}
