/*
 * Runs the search screen in two stages. At creation it asks SearchViewModel for hot words and
 * lists them in hotRoot. A tapped hot word and the keyboard's search action both go through
 * search(), which hides that list and starts the search in stateLayout. Results come back on two
 * LiveData: groupsLiveData fills a media-account list shown as the header of the content list, and
 * itemsLiveData fills the contents, whose paging state refreshLayout follows.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivitySearchBinding
import com.welmenia.media.news.ui.adapter.layout.MediaAdapter
import com.welmenia.media.news.ui.adapter.layout.OfficialNewsAdapter
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.ui.intro
import com.welmenia.media.news.viewmodels.SearchViewModel
import com.welmenia.media.style.base.BaseActivity

/**
 * Search (/news/search): the hot words until a keyword is searched, then the media accounts and
 * contents found, the contents page by page.
 */
class SearchActivity : BaseActivity(R.layout.news_activity_search) {
    private val binding: NewsActivitySearchBinding by viewBinding()
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvCancel.throttleClick { finish() }
        val hot = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(android.R.id.text1, item)
            }
        }
        // The tap and the keyboard action share search(), so the trimming and the empty-keyword
        // check apply to hot words too.
        hot.setOnItemClickListener { _, _, position -> search(hot.data[position]) }
        binding.rvHot.adapter = hot
        // Returns true, consuming the action, only for the search key; any other action returns
        // false and keeps its default handling.
        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(view.text.toString()) }
        }
        val groups = MediaAdapter(this)
        groups.setOnItemClickListener { _, _, position -> groups.data[position].intro() }
        // Built in code rather than from the layout so that it can be attached as a header of the
        // contents adapter.
        val groupList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = groups
        }
        val contents = OfficialNewsAdapter(null, null)
        binding.recyclerView.adapter = contents
        binding.stateLayout.follow(this, viewModel)
        binding.refreshLayout.follow(this, viewModel, viewModel.noMoreLiveData)
        viewModel.hotLiveData.observe(this) { hot.setList(it) }
        viewModel.groupsLiveData.observe(this) {
            groups.setList(it)
            // The header holds at most one view. groupList is attached when groups first come back
            // non-empty and removed when a search finds none; the hasHeaderLayout check stops it
            // from being added again on later results.
            if (it.isEmpty()) contents.removeAllHeaderView() else if (!contents.hasHeaderLayout()) contents.setHeaderView(groupList)
        }
        viewModel.itemsLiveData.observe(this) { contents.setList(it) }
        viewModel.getHot()
    }

    private fun search(word: String) {
        val keyword = word.trim()
        if (keyword.isEmpty()) return
        // Writes the keyword back only when it differs. For example, typed "  news " becomes
        // "news" in the field, while a field already showing the word is left untouched.
        if (binding.etSearch.text.toString() != keyword) binding.etSearch.setText(keyword)
        binding.hotRoot.isVisible = false
        binding.stateLayout.isVisible = true
        binding.stateLayout.onRefresh { viewModel.search(keyword) }.showLoading()
    }
}
