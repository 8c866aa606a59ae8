/*
 * Binds a RecyclerView to a paged comment list and keeps it in step with server data and like
 * events. bindView installs the layout, adapter, long-press mask and click routing. It also
 * observes like events for the lifetime of the host activity. refresh and loadMore both go through
 * loadData, which fetches a page and either replaces or appends the adapter data, reporting each
 * outcome through OnBindCommentListener. Mask actions come back to onBlack, onShield and onDelete,
 * and each one asks for confirmation in a dialog first. bindView has to run before any load,
 * because until then the adapter is null and results are dropped.
 */
package com.welmenia.media.style.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.generateData
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.model.QueryCommentParamModel
import com.welmenia.media.style.ui.adapter.CommentAdapter
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.widget.ItemLongClickMaskHelper
import com.welmenia.media.utils.PagedCreator
import com.welmenia.media.widget.decoration.MainItemDecoration
import com.welmenia.media.provider.style.startCommentDetail

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CommentManager(val context: Context) : ItemLongClickMaskHelper.ItemMaskClickListener {

    private var listener: OnBindCommentListener? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Set by bindView and sent as publishId in every comment query.
     */
    private var contentId: String? = null
    /**
     * Sent as commentId in the query, so it can be null.
     */
    private var commentId: String? = null
    /**
     * A one-based page counter: refresh resets it to 1, and loadMore increments it before
     * requesting.
     */
    private var pageNum = 1
    /**
     * Recomputed from each successful response, and loadMore does nothing while it is true.
     */
    private var loadMoreFinished = false
    private var canComment = false

    private var adapter: CommentAdapter? = null

    private var maskHelper: ItemLongClickMaskHelper? = null

    fun bindView(
        recyclerView: RecyclerView,
        contentId: String,
        commentId: String?,
        canComment: Boolean,
        contentType: Int,
        commentStyle: Int = 1,
        publisherId: String? = null,
    ) {
        this.contentId = contentId
        this.commentId = commentId
        this.canComment = canComment
        recyclerView.addItemDecoration(MainItemDecoration(SizeUtils.px2dp(0f)))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        adapter = CommentAdapter(
            commentStyle,
            canComment,
            contentId,
            publisherId,
            contentType,
        )
        recyclerView.adapter = adapter
        // The helper reports menu choices back to this manager, passing the pressed item and its
        // position.
        maskHelper = ItemLongClickMaskHelper(recyclerView.context).apply {
            setMaskItemListener(this@CommentManager)
        }
        adapter?.apply {
            setOnItemLongClickListener { _, view, position ->
                val item = getItemOrNull(position) as? CommentList
                // view type 2 has no long-press mask
                if (adapter?.getItemViewType(position) == 2) {
                    return@setOnItemLongClickListener false
                }
                // The row's root view must be a FrameLayout, or this cast throws.
                maskHelper?.show(view as FrameLayout, item, position)
                return@setOnItemLongClickListener true
            }
            setOnItemClickListener { _, view, position ->
                val item = getItemOrNull(position) as? CommentList
                maskHelper?.dismiss()
                // Only view types 1 and 3 open the detail screen; taps on other types just dismiss
                // the mask.
                when (adapter?.getItemViewType(position)) {
                    1, 3 -> {
                        startCommentDetail {
                            withString("jumpId", item?.contentId)
                            withString("commentId", item?.commentId)
                            withBoolean("canComment", canComment)
                            withString("jumpTitle", item?.content)
                            withInt("comment_content_type", contentType)
                            // The outer contentType travels as comment_content_type, while this
                            // key is fixed at 21.
                            withInt("contentType", 21)
                        }

                    }
                }
            }
        }

        // The observer follows the activity's lifecycle, and if the context resolves to no
        // activity, no like events are observed.
        context.getActivity()?.let {
            LiveEventBus.get(
                "like_done",
                EventLikeBean::class.java
            ).observe(it, Observer {
                // Like events are matched by comment id against the event's contentId field; when
                // nothing matches, the data is left unchanged and no row is redrawn.
                adapter?.data?.find { comment ->
                    comment.commentId == it.contentId
                }?.apply {
                    setLiked(it.isLike)
                    totalLike = it.likeCount
                }
                // The row redrawn is the matched comment's, wherever the event came from.
                adapter?.data?.indexOfFirst { comment -> comment.commentId == it.contentId }
                    ?.takeIf { index -> index >= 0 }?.let { index -> adapter?.notifyItemChanged(index) }
            })
        }
    }

    /**
     * loadMoreFinished is not cleared here; the response recomputes it.
     */
    fun refresh() {
        pageNum = 1
        loadData(pageNum)
    }

    fun loadMore() {
        if (!loadMoreFinished) {
            // The counter rises before the request, so from page 1 this asks for page 2.
            loadData(++pageNum)
        }
    }

    fun release() {
        // Any request added after this is disposed at once, so loads after release have no effect.
        mCompositeDisposable.dispose()
    }

    fun scrollChanged() {
        maskHelper?.dismiss()
    }

    private fun loadData(pageNo: Int) {
        val model = QueryCommentParamModel(
            commentId = commentId,
            publishId = contentId
        )
        val data = PagedCreator.builder()
            .current(pageNo)
            .model(model)
            .build()
            .adapt()
        // The first lambda handles errors and the last handles the returned page.
        mCompositeDisposable += Api.service.getCommentList(data)
            .generateData()
            .subscribeBy(
                {
                    listener?.onError(it)
                    // Load-more is switched off only when the first page fails; a failed later
                    // page leaves it as it was.
                    if (pageNo == 1) {
                        listener?.onLoadMoreEnable(false)
                    }
                    // Called on failure too, so refresh and loading indicators always stop.
                    listener?.onFinishRefresh()
                },
                onComplete = {},
                {
                    // With pages 3 and current 2, more pages remain; with current 3, or pages 0,
                    // loading is finished.
                    loadMoreFinished = it.pages <= it.current
                    listener?.onLoadMoreEnable(!loadMoreFinished)
                    val records = it.records
                    if (!records.isNullOrEmpty()) {
                        listener?.onContentView()
                        // The server's current page, not the requested pageNo, decides between
                        // replacing and appending.
                        if (it.current == 1) {
                            adapter?.setList(records)
                        } else {
                            adapter?.addData(records)
                        }
                    } else {
                        // An empty later page changes nothing, and an empty first page leaves any
                        // earlier rows in place while showing the empty state.
                        if (it.current == 1) {
                            listener?.onEmpty()
                        }
                    }
                    listener?.onFinishRefresh()
                }
            )
    }

    fun setOnBindCommentListener(listener: OnBindCommentListener) {
        this.listener = listener
    }

    interface OnBindCommentListener {
        fun onContentView()
        fun onEmpty()
        fun onError(e: Throwable)
        fun onFinishRefresh()
        fun onLoadMoreEnable(enable: Boolean)
    }

    /**
     * The block only runs if the dialog is confirmed; blockUserAction receives this manager and
     * the row position.
     */
    override fun onBlack(view: View, item: CommentList?, position: Int) {
        DialogManager.showMessageDialog(
            context,
            R.string.txt_block_user.toText(),
            positiveAction = blockUserAction(item, this, position)
        )
    }

    /**
     * Built the same way as onBlack, but uses shieldUserAction.
     */
    override fun onShield(view: View, item: CommentList?, position: Int) {
        DialogManager.showMessageDialog(
            context,
            R.string.txt_shield_user.toText(),
            positiveAction = shieldUserAction(item, this, position)
        )
    }

    /**
     * On confirmation, the delete request sends the comment's id and topId, and
     * deleteCommentAction gets this manager and the row position.
     */
    override fun onDelete(view: View, item: CommentList?, position: Int) {
        DialogManager.showMessageDialog(
            context,
            R.string.txt_delete_conment.toText(),
            positiveAction = {
                // 调用删除接口
                DefaultApiRepository.instance.deleteComment(
                    context,
                    item?.commentId,
                    item?.topId,
                    deleteCommentAction(this, position)
                )
            }
        )
    }

    /**
     * Every callback is a no-op, so subclasses override only the ones they need.
     */
    open class OnSimpleBindCommentListener : OnBindCommentListener {
        override fun onContentView() {
        }

        override fun onEmpty() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onFinishRefresh() {
        }

        override fun onLoadMoreEnable(enable: Boolean) {
        }

    }
}
