/*
 * Lets the user pick one label from a list and returns the pick to the caller. Each subclass
 * supplies load. The state layout's refresh action calls it on lifecycleScope and shows the error
 * state for a failed or null result, the empty state for an empty list, and the list otherwise. A
 * tap sets RESULT_OK with the item's id and name, then finishes.
 */
package com.welmenia.media.platform.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.model.BaseModel
import com.welmenia.media.platform.R
import com.welmenia.media.platform.api.PlatformService
import com.welmenia.media.platform.databinding.PlatformChooseBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.LabelModel
import kotlinx.coroutines.launch

/**
 * A list to pick one entry from; the pick returns RESULT_OK with intent_id and intent_title.
 */
abstract class ChooseActivity(private val titleRes: Int) : BaseActivity(R.layout.platform_choose) {
    private val binding by viewBinding<PlatformChooseBinding>()

    /**
     * Only the data of the answer is used, so null data counts as a failure.
     */
    protected abstract suspend fun load(): BaseModel<List<LabelModel>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(getString(titleRes))
        val adapter = object : BaseQuickAdapter<LabelModel, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: LabelModel) {
                holder.setText(android.R.id.text1, item.name)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Callers read the pick back under intent_id and intent_title.
            setResult(Activity.RESULT_OK, Intent().putExtra("intent_id", item.id).putExtra("intent_title", item.name))
            finish()
        }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        binding.stateLayout.onRefresh {
            lifecycleScope.launch {
                // Any exception from the call becomes null, just like missing data, so the screen
                // shows the error state instead of crashing.
                val list = try { load().data } catch (e: Exception) { null }
                when {
                    list == null -> binding.stateLayout.showError()
                    list.isEmpty() -> binding.stateLayout.showEmpty()
                    else -> {
                        adapter.setList(list)
                        binding.stateLayout.showContent()
                    }
                }
            }
        }.showLoading()
    }
}

/** The topics of appeals ("2") or reports ("3"), as intent_data says. */
class TopicChooseActivity : ChooseActivity(R.string.txt_topic) {
    /**
     * intent_data is sent as the type query. Retrofit leaves a null query value out of the
     * request.
     */
    override suspend fun load() = PlatformService.service.getLabels(intent.getStringExtra("intent_data"))
}

/** The institutions an appeal can go to. */
class ApplyObjectActivity : ChooseActivity(R.string.platform_str_choose_object) {
    override suspend fun load() = PlatformService.service.getGroups()
}
