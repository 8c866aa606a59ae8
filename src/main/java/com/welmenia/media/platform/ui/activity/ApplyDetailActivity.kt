/*
 * Shows one appeal with its comments. mJumpId, filled by route injection, is handed to the view
 * model, and the state layout's refresh action requests the detail. Each detail that arrives binds
 * the text fields, the comment input and the comment list. A comment_success event reloads the
 * comments, and the comment manager is released in onDestroy.
 */
package com.welmenia.media.platform.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformApplyDetailBinding
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.platform.viewmodels.ReportDetailViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.IntegralManager

/**
 * An appeal: its title, institution, content and the institution's answer, then its comments in
 * the appeal style, where the publisher follows up on the last question.
 */
class ApplyDetailActivity : BaseActivity(R.layout.platform_apply_detail) {
    private val binding by viewBinding<PlatformApplyDetailBinding>()
    private val viewModel by viewModels<ReportDetailViewModel>()
    private val mCommentManager by lazy { CommentManager(this) }

    @JvmField
    var mJumpId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        // The id is given to the view model before any detail request is made here.
        viewModel.setApply(mJumpId)
        // microPlatformDetail is the refresh action of the state layout, which starts in its
        // loading state.
        binding.stateLayout.onRefresh { viewModel.microPlatformDetail() }.showLoading()
        viewModel.reportDetail.observe(this) { initViews(it) }
        // Any error reported by the view model replaces the screen with the error state.
        viewModel.errorLiveData.observe(this) { binding.stateLayout.showError() }
        LiveEventBus.get("comment_success", Boolean::class.java).observe(this) {
            if (it) mCommentManager.refresh()
        }
    }

    private fun initViews(data: PlatformDetailModel) {
        binding.stateLayout.showContent()
        binding.titleBar.setTitle(data.title)
        binding.tvTitle.text = data.title
        binding.tvGroup.text = data.groupName
        // Author and formatted time share one line, and a null name becomes empty.
        binding.tvTime.text = "${data.userName.orEmpty()} ${data.createTime.formatTime()}"
        binding.tvContent.text = data.content
        // The answer row stays hidden until the institution has answered.
        binding.tvAnswer.isVisible = !data.answer.isNullOrEmpty()
        binding.tvAnswer.text = data.answer
        binding.input.throttleClick {
            if (data.isCanComment) {
                // The same 4 is passed to bindView below.
                BottomInputDialog.commentStyleLight(this, data.id, data.content.orEmpty(), 4) {
                    ToastUtils.showShort(R.string.txt_comment_success)
                    // After a successful comment, points are credited with mJumpId.
                    IntegralManager.addIntegralComment(this, mJumpId)
                }
            } else {
                // When comments are closed, tapping the input only shows a toast.
                ToastUtils.showLong(R.string.txt_canot_comment.toText())
            }
        }
        // Binding runs for every detail that arrives and is followed by a list refresh.
        // data.userId is passed as the last argument.
        mCommentManager.bindView(binding.recycleView, data.id, null, data.isCanComment, 4, 2, data.userId)
        mCommentManager.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The comment manager is released after the base class finishes destroying.
        mCommentManager.release()
    }
}
