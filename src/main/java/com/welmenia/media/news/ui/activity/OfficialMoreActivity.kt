/*
 * Shows the paged news of one official-voice component. onCreate gives the shared
 * PagedListViewModel a page source that asks Api for each page by node id and component id. It
 * then hands the view model, the title and an OfficialNewsAdapter to showPagedList. The three
 * public fields are filled from the route's arguments by
 * OfficialMoreActivity__TheRouter__Autowired.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.databinding.NewsActivityMoreBinding
import com.welmenia.media.news.ui.adapter.layout.OfficialNewsAdapter
import com.welmenia.media.news.viewmodels.PagedListViewModel
import com.welmenia.media.style.base.BaseActivity

/**
 * All news of an official-voice component (/news/officialMore), page by page.
 */
class OfficialMoreActivity : BaseActivity(R.layout.news_activity_more) {
    @JvmField
    var nodeId: String? = null

    @JvmField
    var pagedComponentId: String? = null

    @JvmField
    var jumpTitle: String? = null

    private val binding: NewsActivityMoreBinding by viewBinding()
    private val viewModel: PagedListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A node or component id that was never injected is sent to Api as an empty string, not
        // null.
        viewModel.pageSource = { page -> Api.getZhengShenPageDataMore(nodeId.orEmpty(), pagedComponentId.orEmpty(), page) }
        binding.showPagedList(this, viewModel, jumpTitle, OfficialNewsAdapter(nodeId, jumpTitle), LinearLayoutManager(this))
    }
}
