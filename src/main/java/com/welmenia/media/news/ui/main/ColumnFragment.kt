/*
 * A navigation column turns its sub-columns into tabs over a ViewPager2. When the fragment first
 * becomes active, lazyInit ties the state layout to ColumnViewModel, observes the column list and
 * asks for it by jumpId. Each list that arrives rebuilds the pager adapter and the tab titles, and
 * pageOf decides the fragment of each page.
 */
package com.welmenia.media.news.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsFragmentColumnBinding
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.ui.generateTypeFragment
import com.welmenia.media.news.viewmodels.ColumnViewModel
import com.welmenia.media.style.model.DataListModel

/**
 * A navigation column (/news/navigation): the sub-columns of jumpId as tabs, each page the
 * fragment its type gives (generateTypeFragment).
 */
open class ColumnFragment : BaseLazyFragment(R.layout.news_fragment_column) {
    /**
     * A plain field, so the router's injector can assign it directly.
     */
    @JvmField
    var jumpId: String? = null

    private val binding: NewsFragmentColumnBinding by viewBinding(bindingMethod = NewsFragmentColumnBinding::bind)
    private val viewModel: ColumnViewModel by viewModels()

    override fun init() {
    }

    override fun lazyInit() {
        binding.stateLayout.follow(viewLifecycleOwner, viewModel)
        // Each emission installs a new adapter and attaches a new mediator, so the tabs always
        // match the latest list.
        viewModel.columnsLiveData.observe(viewLifecycleOwner) { columns ->
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = columns.size
                override fun createFragment(position: Int) = pageOf(columns[position])
            }
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = columns[position].title
            }.attach()
        }
        // A missing jumpId is sent as an empty string; the reload is registered before the loading
        // state is shown.
        binding.stateLayout.onRefresh { viewModel.load(jumpId.orEmpty()) }.showLoading()
    }

    /** The page of one sub-column. */
    protected open fun pageOf(column: DataListModel): Fragment =
        generateTypeFragment(column.jumpContentType, column.jumpId, column.jumpUrl, column.title)
}
