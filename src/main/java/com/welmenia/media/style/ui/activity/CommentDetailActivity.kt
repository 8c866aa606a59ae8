/*
 * Shows one comment and its replies. onCreate registers the fetch on the outer state layout in its
 * loading state and observes the view model: a result fills the header and wires the reply
 * buttons, while the error and empty signals switch that layout. The reply list is owned by a
 * lazily created CommentManager. It is bound to the recycler in initViews, its callbacks drive the
 * inner discussion state layout and the refresh layout, and it is released in onDestroy.
 */
package com.welmenia.media.style.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.databinding.ActivityCommentDetailBinding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.ui.viewmodels.CommentViewModel
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.widget.superLike.SuperLike

/**
 * 评论详情
 */
@DetailsWhitelist
@PageWhitelist
class CommentDetailActivity : BaseActivity(R.layout.activity_comment_detail) {
    private val binding by viewBinding<ActivityCommentDetailBinding>()
    private val viewModel by viewModels<CommentViewModel>()
    /**
     * Read as they stand when the fetch runs and passed unchanged to getInfoCommentDetail, null
     * included.
     */
    @JvmField
    var commentId: String? = null
    @JvmField
    var jumpContentId: String? = null
    /**
     * Controls both whether the reply dialog opens and which text colour the reply entry points
     * get. At the default false, replying only shows a toast.
     */
    @JvmField
    var canComment = false
    /**
     * Passed through to the reply dialog and to CommentManager.bindView.
     */
    @JvmField
    var contentType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, getString(R.string.str_comment_detail))
        // The fetch lambda is attached as the state layout's refresh action before the loading
        // state is shown.
        binding.stateLayout.onRefresh {
            viewModel.getInfoCommentDetail(commentId, jumpContentId)
        }.showLoading()
        // Every emission runs initListener and initViews again, so listeners, the like widget and
        // the manager binding are set up once per result.
        viewModel.result.observe(this) { data ->
            binding.stateLayout.showContent()
            initListener(data)
            initViews(data)
        }
        viewModel.errorLiveData.observe(this) {
            binding.stateLayout.showError()
        }
        viewModel.emptyLiveData.observe(this) {
            binding.stateLayout.showEmpty()
        }
    }

    private fun initListener(data: CommentList) {
        binding.refreshLayout.setOnRefreshListener { mCommentManager.refresh() }
        binding.refreshLayout.setOnLoadMoreListener { mCommentManager.loadMore() }
        binding.input.throttleClick { reply(data) }
        binding.tvCommentReply.throttleClick { reply(data) }
    }

    private fun reply(commentList: CommentList) {
        // A reply is rooted at the top-level comment when there is one. For example, topId "12"
        // gives id "12", while topId "" or "0" falls back to this comment's own id. The comment's
        // own id is still passed separately as the comment being answered.
        val id = if (commentList.topId.isNotEmpty() && commentList.topId != "0") {
            commentList.topId
        } else {
            commentList.commentId
        }
        if (canComment) {
            BottomInputDialog.reply(
                this, commentList.contentId,
                commentList.content, contentType, id, commentList.commentId, commentList.userId
            ) {
                ToastUtils.showShort(R.string.txt_success_reply.toText())
                // Runs only from the dialog's success callback, after the success toast.
                IntegralManager.addIntegralComment(
                    this,
                    commentList.contentId
                )
            }
        } else {
            ToastUtils.showLong(R.string.txt_canot_comment.toText())
        }
    }

    private fun initViews(data: CommentList) {
        binding.commentName.text = data.userName
        // The same colour choice is applied to both reply entry points so they look disabled when
        // canComment is false.
        binding.input.setTextColor(if (canComment) R.color.app_main_text_color_90.toColorInt() else R.color.app_main_text_color_20.toColorInt())
        binding.tvCommentReply.setTextColor(if (canComment) R.color.app_main_text_color_90.toColorInt() else R.color.app_main_text_color_20.toColorInt())
        imageLoaderOf().loadImage(
            binding.ivHead,
            data.userHeaderImage,
            R.mipmap.pic_login_avatar_def,
            R.mipmap.pic_login_avatar_def
        )
        binding.tvContent.visibility = if (data.content.isEmpty()) View.GONE else View.VISIBLE
        binding.tvContent.text = data.content
        // If the formatted time is null or blank, the text is "IP " followed by attr. Otherwise it
        // is the time, " · IP", then attr.
        binding.tvCommentTime.text = if (data.createTime.formatTime().isNullOrBlank()) "IP " + data.attr else (data.createTime.formatTime() + " · IP" + data.attr)
        // Only a topFlag of exactly "1" shows the marker; any other value hides it.
        binding.commentTvTop.visibility = if (data.topFlag == "1") View.VISIBLE else View.GONE
        // A null totalLike stays null after the safe call. The build callback posts on the
        // "like_done" channel with this comment id, true, and the callback value as a string.
        SuperLike(
            this, binding.llLike2, 3, data.isLiked,
            data.totalLike?.toInt(), binding.ivLike2,
            binding.tvLikeNum2, isVisibleFrame = false
        ).build(data.commentId, data.content, 21) {
            LiveEventBus.get("like_done", EventLikeBean::class.java).post(
                EventLikeBean(
                    data.commentId, true,
                    it.toString()
                )
            )
        }
        mCommentManager.bindView(
            binding.recycleView,
            data.contentId,
            data.commentId, canComment, contentType, 4
        )
        // Maps manager events onto views: errors, empty results and content switch the inner state
        // layout, and each finished load ends both the refresh and the load-more animations.
        mCommentManager.setOnBindCommentListener(object : CommentManager.OnBindCommentListener {

            override fun onError(e: Throwable) {
                binding.stateLayoutDiscuss.showError()
            }

            override fun onFinishRefresh() {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            override fun onEmpty() {
                binding.stateLayoutDiscuss.showEmpty()
            }

            override fun onContentView() {
                binding.stateLayoutDiscuss.showContent()
            }

            // Lets the manager turn load-more off.
            override fun onLoadMoreEnable(enable: Boolean) {
                binding.refreshLayout.setEnableLoadMore(enable)
            }
        })
        // Called after the listener is set so that the first load's callbacks reach the views.
        mCommentManager.refresh()
    }

    /**
     * Created on first access. Because onDestroy calls release, the manager is also created there
     * if no result ever arrived.
     */
    private val mCommentManager by lazy {
        CommentManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCommentManager.release()
    }
}
