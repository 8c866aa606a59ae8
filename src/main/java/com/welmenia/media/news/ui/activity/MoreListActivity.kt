/*
 * Builds a ComponentStyleModel from the route parameters and pages the component's items through
 * PagedListViewModel into an OfficialNewsAdapter list. isStatic chooses the source of every page.
 * When true, Api.getStaticLayoutPaged is called with the code and ids; otherwise
 * Api.getDynamicLayoutPaged is called with the built component.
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
import com.welmenia.media.style.model.ComponentStyleModel

/**
 * The whole list of a component (/news/more), page by page, from the service or, for a static
 * column, from the component's page files.
 */
class MoreListActivity : BaseActivity(R.layout.news_activity_more) {
    @JvmField
    var componentCode: String? = null

    @JvmField
    var nodeId: String? = null

    @JvmField
    var pagedComponentId: String? = null

    /**
     * Stays 0 when the route gives no sortNum.
     */
    @JvmField
    var sortNum: Int = 0

    /**
     * This is comma-separated text: "a,b" is split into ["a", "b"] for the component's props, and
     * null stays null.
     */
    @JvmField
    var styleList: String? = null

    @JvmField
    var jumpTitle: String? = null

    @JvmField
    var isStatic: Boolean = false

    private val binding: NewsActivityMoreBinding by viewBinding()
    private val viewModel: PagedListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is built once in onCreate, so the dynamic source sends this same component,
        // with isMore false and isPaging true, for every page number.
        val component = ComponentStyleModel(
            componentCode, pagedComponentId, nodeId, sortNum, jumpTitle, isMore = false, isPaging = true,
            ComponentStyleModel.PropValue(styleList?.split(","), null, false, null, null), null
        )
        viewModel.pageSource = { page ->
            if (isStatic) {
                Api.getStaticLayoutPaged(componentCode.orEmpty(), nodeId.orEmpty(), pagedComponentId.orEmpty(), page)
            } else {
                Api.getDynamicLayoutPaged(component, page)
            }
        }
        binding.showPagedList(this, viewModel, jumpTitle, OfficialNewsAdapter(nodeId, jumpTitle), LinearLayoutManager(this))
    }
}
