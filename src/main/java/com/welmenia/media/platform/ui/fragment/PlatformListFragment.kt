/*
 * A base list fragment per post kind that loads pages from PlatformService into a PlatformAdapter
 * and drives a refresh layout and a state layout. init must run before load or refresh because it
 * creates the adapter that load fills. Pull-to-refresh and the state layout's retry load page 1,
 * and load-more asks for the page after the last one received. Each request is built from the
 * type, keyword, label and isMine. The subclasses only choose the kind and map their own "mine"
 * flag to isMine, and the social one also passes its display switches to the adapter.
 */
package com.welmenia.media.platform.ui.fragment

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.platform.R
import com.welmenia.media.platform.api.PlatformService
import com.welmenia.media.platform.databinding.PlatformFragmentListBinding
import com.welmenia.media.platform.ui.adapter.PlatformAdapter
import com.welmenia.media.platform.viewmodels.EVENT_PLATFORM_SHIELD
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.launch

/**
 * A paged list of one kind of post (1 appeals, 2 reports, 3 social posts), narrowed by the routed
 * keyword, label and "mine".
 */
abstract class PlatformListFragment(private val type: Int) : BaseFragment(R.layout.platform_fragment_list) {
    private val binding by viewBinding<PlatformFragmentListBinding>()

    @JvmField
    var isClickLabel = true

    @JvmField
    var mPageOrigin = 0

    @JvmField
    var mKeyword: String? = null

    @JvmField
    var mLabelId: String? = null

    protected abstract val isMine: Boolean

    protected open fun createAdapter() = PlatformAdapter(requireActivity(), type, isClickLabel = isClickLabel)

    private lateinit var adapter: PlatformAdapter
    /**
     * The last page number the server reported; load-more asks for page + 1.
     */
    private var page = 1

    override fun init() {
        adapter = createAdapter()
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(1) }
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        // showLoading runs the onRefresh block, so this line makes the first request for page 1.
        binding.stateLayout.onRefresh { load(1) }.showLoading()
        // A shielded post, or every post of a shielded author, leaves the list at once.
        LiveEventBus.get(EVENT_PLATFORM_SHIELD, String::class.java).observe(viewLifecycleOwner) { key ->
            adapter.setList(adapter.data.filter { it.id != key && it.userId != key })
        }
    }

    /** Reloads the first page, as after a publish. */
    fun refresh() = load(1)

    private fun load(pageNo: Int) {
        // A null keyword or label is sent as an empty string, and isSelf is 1 only when the list
        // is limited to the user's own posts.
        val model = mapOf(
            "type" to type, "content" to mKeyword.orEmpty(), "labelId" to mLabelId.orEmpty(),
            "isSelf" to if (isMine) 1 else 0
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown error and a missing data field both end up as null here and are handled
            // alike.
            val result = try {
                PlatformService.service.getPage(PagedCreator.builder().current(pageNo).model(model).build().adapt()).data
            } catch (e: Exception) {
                null
            }
            // Both finishes run whatever the result, so neither the refresh nor the load-more
            // spinner is left running.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (result == null) {
                // A failed later page keeps the rows already shown; only a failed first page
                // switches to the error state.
                if (pageNo == 1) binding.stateLayout.showError()
                return@launch
            }
            // page follows the server's current value, not the number that was asked for.
            page = result.current
            if (pageNo == 1) adapter.setList(result.records) else adapter.addData(result.records.orEmpty())
            // Load-more stays on while pages remain: current 2 of 5 allows it, and 5 of 5 turns it
            // off.
            binding.refreshLayout.setEnableLoadMore(result.current < result.pages)
            // Checked after the merge, so an empty later page still leaves the earlier rows shown
            // as content.
            if (adapter.data.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
        }
    }
}

class ApplyFragment : PlatformListFragment(1) {
    @JvmField
    var isMyApply = false

    override val isMine get() = isMyApply
}

class ReportFragment : PlatformListFragment(2) {
    @JvmField
    var isMyReport = false

    override val isMine get() = isMyReport
}

class SocialFragment : PlatformListFragment(3) {
    @JvmField
    var isMySocial = false

    @JvmField
    var showInteraction = true

    @JvmField
    var showLocation = true

    override val isMine get() = isMySocial

    /**
     * Only the social list passes its own showLocation and showInteraction; the base adapter
     * leaves both at true.
     */
    override fun createAdapter() = PlatformAdapter(requireActivity(), 3, showLocation, showInteraction, isClickLabel)
}
