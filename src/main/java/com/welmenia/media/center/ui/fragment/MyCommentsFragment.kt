/*
 * Loads the signed-in user's comments of the type given to newInstance, page by page, into
 * MyCommentsAdapter. The refresh layout drives pull-to-refresh and load-more, and page holds the
 * last page that loaded. The "my_comment_edit" event switches edit mode and the delete button.
 * Deletion sends one request per chosen comment and reloads page 1 after the last callback. Rx
 * subscriptions stay in disposables until the view is destroyed.
 */
package com.welmenia.media.center.ui.fragment

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterFragmentMyCommentsBinding
import com.welmenia.media.center.ui.adapter.MyCommentsAdapter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.provider.style.startCommentDetail
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.generateData
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.utils.PagedCreator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

/**
 * One page of "my comments": the signed-in user's comments, newest first, paged. A tap opens the
 * comment; in edit mode (the screen's title button, posted on "my_comment_edit" as false) a tap
 * chooses it instead, and the delete bar removes the chosen ones after confirmation.
 */
class MyCommentsFragment : BaseFragment(R.layout.center_fragment_my_comments) {

    private val binding by viewBinding<CenterFragmentMyCommentsBinding>()
    private val adapter = MyCommentsAdapter()
    private val disposables = CompositeDisposable()
    private var page = 1

    override fun init() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.isEditing) {
                // In edit mode a tap only flips the row's choice and opens nothing.
                adapter.toggle(position)
            } else {
                val item = adapter.getItem(position)
                startCommentDetail {
                    withString("jumpId", item.contentId)
                    withString("commentId", item.commentId)
                    withBoolean("canComment", true)
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { load(1) }
        // page rises only after a page has loaded, so a failed load-more asks for the same page
        // again.
        binding.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        binding.btnDelete.throttleClick { deleteSelected() }
        LiveEventBus.get("my_comment_edit", Boolean::class.java).observe(viewLifecycleOwner) { notEditing ->
            adapter.isEditing = !notEditing
            binding.btnDelete.isVisible = !notEditing
        }
        binding.stateLayout.onRefresh { load(1) }.showLoading()
    }

    private fun load(pageNo: Int) {
        val body = PagedCreator.builder().current(pageNo).model(mapOf("type" to arguments?.getInt(KEY_TYPE))).build().adapt()
        // An error shows the error view only for page 1, so a failed load-more keeps the rows
        // already loaded. Load-more stays enabled while the back end counts more pages than the
        // current one; for example, with pages 3, current 2 allows one more.
        disposables += Api.service.getMyCommentList(body).generateData().subscribeBy(
            onError = {
                if (pageNo == 1) binding.stateLayout.showError()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            },
            onNext = {
                page = pageNo
                if (pageNo == 1) adapter.setList(it.records) else adapter.addData(it.records.orEmpty())
                if (adapter.data.isEmpty()) binding.stateLayout.showEmpty() else binding.stateLayout.showContent()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(it.pages > it.current)
            }
        )
    }

    private fun deleteSelected() {
        // Only chosen comments still in the list are deleted, taken from adapter.data so each
        // keeps its topId.
        val chosen = adapter.data.filter { it.commentId in adapter.selected }
        if (chosen.isEmpty()) {
            toast(R.string.center_choose_comments.toText())
            return
        }
        DialogManager.showMessageDialog(requireContext(), R.string.txt_delete_conment.toText(), positiveAction = {
            var left = chosen.size
            chosen.forEach {
                DefaultApiRepository.instance.deleteComment(requireContext(), it.commentId, it.topId) {
                    // left counts down once per callback. With three chosen comments, the choices
                    // are cleared and page 1 reloads after the third callback.
                    if (--left == 0) {
                        adapter.selected.clear()
                        load(1)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposables stops pending loads from writing into views that are gone.
        disposables.clear()
    }

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = MyCommentsFragment().apply { arguments = bundleOf(KEY_TYPE to type) }
    }
}
