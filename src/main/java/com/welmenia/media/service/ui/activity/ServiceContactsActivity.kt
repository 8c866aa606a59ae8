/*
 * onCreate wires the adapter and both LiveData observers before asking for data, so the first
 * result finds them in place. The view model's page state drives the state layout, and its
 * contacts fill the list. Loading starts from the state layout's refresh block, which the error
 * state's retry reuses.
 */
package com.welmenia.media.service.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.service.R
import com.welmenia.media.service.databinding.ServiceContactsActivityBinding
import com.welmenia.media.service.ui.adapter.ServiceContactRightAdapter
import com.welmenia.media.service.viewmodels.ServiceContactsViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.PageState
import com.welmenia.media.style.common.JUMP_ID
import com.welmenia.media.style.common.JUMP_TITLE

/**
 * 通讯录: the contacts of the column given by the route's jumpId, under its title; a tap on a
 * person opens the dialer with the number.
 */
class ServiceContactsActivity : BaseActivity(R.layout.service_contacts_activity) {
    private val binding by viewBinding<ServiceContactsActivityBinding>()
    private val viewModel: ServiceContactsViewModel by viewModels()
    private val mAdapter = ServiceContactRightAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(intent.getStringExtra(JUMP_TITLE))
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Head rows, and people without a number, do nothing when tapped.
            if (!item.isHead && !item.phone.isNullOrEmpty()) {
                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.phone)))
            }
        }
        viewModel.contactsLiveData.observe(this) { mAdapter.setList(it) }
        viewModel.pageState.observe(this) {
            when (it) {
                // refresh = false keeps this loading view from running the refresh block again,
                // which would request the contacts a second time.
                PageState.LOADING -> binding.stateLayout.showLoading(refresh = false)
                PageState.CONTENT -> binding.stateLayout.showContent()
                PageState.EMPTY -> binding.stateLayout.showEmpty()
                else -> binding.stateLayout.showError()
            }
        }
        val columnId = intent.getStringExtra(JUMP_ID)
        // A null jumpId is passed on as it is, and the view model sends it as an empty string.
        binding.stateLayout.onRefresh { viewModel.getContacts(columnId) }.showLoading()
    }
}
