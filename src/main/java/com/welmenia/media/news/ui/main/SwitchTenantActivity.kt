/*
 * A city list lets the user switch tenant. SwitchTenantViewModel loads the cities once through the
 * state layout, and each city's tenant is compared with GlobalConfig's current tenant to colour
 * its row. A tap hands that city's tenant to SwitchTenantHelper.changeTenant, which also happens
 * for the current tenant's own row.
 */
package com.welmenia.media.news.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityMoreBinding
import com.welmenia.media.news.model.CityModel
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.SwitchTenantViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.utils.SwitchTenantHelper
import com.welmenia.media.theme.SkinTheme

/**
 * The tenant switch (/news/switchTenant): the cities the app serves, the current tenant's
 * marked; choosing another city switches to its tenant.
 */
class SwitchTenantActivity : BaseActivity(R.layout.news_activity_more) {
    private val binding: NewsActivityMoreBinding by viewBinding()
    private val viewModel: SwitchTenantViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.titleView.setText(R.string.news_switch_tenant)
        val adapter = object : BaseQuickAdapter<CityModel, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: CityModel) {
                holder.setText(android.R.id.text1, item.name)
                holder.setTextColor(
                    android.R.id.text1,
                    if (item.tenant == GlobalConfig.instance.tenant) SkinTheme.colorPrimary() else getColor(R.color.app_main_text_color_90)
                )
            }
        }
        adapter.setOnItemClickListener { _, _, position -> SwitchTenantHelper.changeTenant(this, adapter.data[position].tenant) }
        // Pull-to-refresh and load-more are both off; the list comes in one request, and retries
        // go through the state layout.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.stateLayout.follow(this, viewModel)
        viewModel.citiesLiveData.observe(this) { adapter.setList(it) }
        // Registers the reload and shows the loading state; the cities arrive through
        // citiesLiveData.
        binding.stateLayout.onRefresh { viewModel.load() }.showLoading()
    }
}
