/*
 * Lists a topic's articles under a header built from the topic itself. The page source given to
 * PagedListViewModel fetches each page with Api.getDetailSubjectUrl, posts the topic data to the
 * topic LiveData and reshapes the answer into a BaseModel holding a ListPagedModel. The topic
 * observer then fills the title bar and the header's description and picture, so the header
 * follows whichever page answered last.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.model.BaseModel
import com.welmenia.media.news.R
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.databinding.NewsActivityMoreBinding
import com.welmenia.media.news.databinding.NewsItemTopicHeaderBinding
import com.welmenia.media.news.model.TopicPageModel
import com.welmenia.media.news.ui.adapter.layout.OfficialNewsAdapter
import com.welmenia.media.news.viewmodels.PagedListViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.ListPagedModel
import kotlinx.coroutines.flow.map

/**
 * A topic (/news/topic): its picture and description above its articles, page by page, from the
 * topic's static files.
 */
class TopicActivity : BaseActivity(R.layout.news_activity_more) {
    @JvmField
    var jumpId: String? = null

    @JvmField
    var jumpTitle: String? = null

    private val binding: NewsActivityMoreBinding by viewBinding()
    private val viewModel: PagedListViewModel by viewModels()
    /**
     * Holds the topic from the latest page answer that carried data.
     */
    private val topic = MutableLiveData<TopicPageModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = OfficialNewsAdapter(jumpId, jumpTitle)
        val header = NewsItemTopicHeaderBinding.inflate(layoutInflater)
        adapter.addHeaderView(header.root)
        viewModel.pageSource = { page ->
            Api.getDetailSubjectUrl(jumpId.orEmpty(), page).map { answer ->
                answer?.data?.let { topic.postValue(it) }
                // code and msg pass through unchanged, and records, current, pages and total move
                // into a ListPagedModel. A null answer or null data stays null.
                answer?.run { BaseModel(code, msg, data?.run { ListPagedModel(records, current, pages, total) }) }
            }
        }
        binding.showPagedList(this, viewModel, jumpTitle, adapter, LinearLayoutManager(this))
        topic.observe(this) {
            // A topic without its own title keeps the title the route passed in.
            binding.titleBar.titleView.text = it.title ?: jumpTitle
            header.tvTopicDescription.text = it.description
            // An empty or missing image url hides the picture view.
            header.ivTopic.isVisible = !it.imageUrl.isNullOrEmpty()
            imageLoaderOf().loadImage(header.ivTopic, it.imageUrl, R.mipmap.pic_placeholder_16_9, R.mipmap.pic_placeholder_16_9)
        }
    }
}
