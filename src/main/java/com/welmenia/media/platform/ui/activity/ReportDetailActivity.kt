/*
 * Shows the detail page of one post, whose data comes from ReportDetailViewModel. onCreate styles
 * the title bar and calls initData, which registers the reload action, pull-to-refresh and
 * load-more hooks, and the LiveData and event-bus observers. When reportDetail emits a
 * PlatformDetailModel, initViews fills in the text, author, time, media, like, share and comment
 * input, then hands the comment list to CommentManager. CommentManager's callbacks drive
 * refreshLayout and stateLayoutDiscuss. onPause pauses video; onDestroy releases the players and
 * the comment manager.
 */
package com.welmenia.media.platform.ui.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutParamsCompat
import com.welmenia.media.extensions.setRadius
import com.welmenia.media.extensions.singleImageSizeCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformReportDetailBinding
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.platform.viewmodels.ReportDetailViewModel
import com.welmenia.media.provider.platform.startPlatformLabel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.previewModel
import com.welmenia.media.style.extensions.previewVideo
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.ui.adapter.NineGridImageAdapter
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.widget.superLike.SuperLike
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.UserSaved
import com.shuyu.gsyvideoplayer.GSYVideoManager

@DetailsWhitelist
@PageWhitelist
class ReportDetailActivity : BaseActivity(R.layout.platform_report_detail) {

    private val binding: PlatformReportDetailBinding by viewBinding()

    private val viewModel: ReportDetailViewModel by viewModels()

    /**
     * Exposed as a plain public field and read only in initData, so it must be set before onCreate
     * runs. It is also the id passed to IntegralManager after a successful comment.
     */
    @JvmField
    var mJumpId: String? = null

    /**
     * Lazy, so the manager is created on first use with this activity. Both the refresh listeners
     * and onDestroy reach it through this property.
     */
    private val mCommentManager by lazy { CommentManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleRoot)
        initData()
        binding.shareBar.ivBack.throttleClick { finish() }
    }

    private fun initData() {
        // Hands the id to the view model before the state layout registers microPlatformDetail as
        // its reload action, so any request the view model makes already has the id.
        viewModel.setApply(mJumpId)
        binding.stateLayout.onRefresh {
            viewModel.microPlatformDetail()
        }.showLoading()

        binding.refreshLayout.setOnRefreshListener {
            mCommentManager.refresh()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            mCommentManager.loadMore()
        }

        // Each emission reruns initViews, which replaces every click listener and rebinds the
        // comment manager to the newest model.
        viewModel.reportDetail.observe(this) { initViews(it) }

        viewModel.errorLiveData.observe(this) {
            binding.stateLayout.showError()
        }

        // Only a true payload reloads the comment list; false is ignored.
        LiveEventBus.get("comment_success", Boolean::class.java).observe(this) {
            if (it) {
                mCommentManager.refresh()
            }
        }
    }

    private fun initViews(data: PlatformDetailModel) {
        binding.stateLayout.showContent()

        //评论内容
        binding.input.throttleClick {
            if (data.isCanComment) {
                BottomInputDialog.commentStyleLight(this@ReportDetailActivity, data.id, data.content?:"", 5) {
                    ToastUtils.showShort(R.string.txt_comment_success)
                    // Points are credited with mJumpId, not data.id.
                    IntegralManager.addIntegralComment(this@ReportDetailActivity, mJumpId)
                }
            } else {
                ToastUtils.showLong(R.string.txt_canot_comment.toText())
            }
        }

        binding.shareBar.ivShare.throttleClick {
            // The fourth argument is true only when the post's author is not the logged-in user.
            // The callback acts only on the "Shield" and "Black" platform types; any other type
            // does nothing.
            thirdShareForId(this@ReportDetailActivity, data.id, ShareModel(data.shareInfo?.shareUrl, data.shareInfo?.shareTitle, data.shareInfo?.shareImageUrl,data.shareInfo?.shareDescription),
                data.userId != UserSaved.userId, 5) { _, sharePlatform ->
                when (sharePlatform.type) {
                    "Shield" -> {
                        // Asks for confirmation first; the view model only shields the post after
                        // the positive button is pressed.
                        DialogManager.showMessageDialog(this@ReportDetailActivity, R.string.platform_str_shielding_comment_tip.toText(), positiveAction = {
                            viewModel.shieldComment(data.id)
                        })
                    }
                    "Black" -> {
                        DialogManager.showMessageDialog(this@ReportDetailActivity, R.string.platform_str_shielding_user_tip.toText(), positiveAction = {
                            viewModel.shieldUser(data.userId)
                        })
                    }
                }
            }
        }

        //分享
        binding.btnShare.throttleClick {
            // Unlike the title-bar share, this passes false and an empty callback, so the shield
            // and block actions are never handled here.
            thirdShareForId(this@ReportDetailActivity, data.id, ShareModel(data.shareInfo?.shareUrl, data.shareInfo?.shareTitle, data.shareInfo?.shareImageUrl,data.shareInfo?.shareDescription),
                false, 5) { _, _ -> }
        }

        // Loads like status and counts asynchronously, so the like button only starts working
        // after this returns. When a like completes, it posts like_done with the post id, true and
        // the callback value as a string.
        DefaultApiRepository.instance.getInteractionStatus(this, data.id) { (statistics, status) ->
            SuperLike(this, binding.llLike2, 10, status.isLike, statistics.likeCount, binding.ivLike2, binding.tvLikeNum2).build(data.id, data.content, 5) {
                LiveEventBus.get("like_done", EventLikeBean::class.java).post(EventLikeBean(data.id, true, it.toString()))
            }
        }

        // Without LinkMovementMethod, the click span on the label would never receive taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = SpanUtils().apply {
            // The label is prefixed only when non-empty. For example, label "news" and content
            // "hi" render as "#news#hi", with "#news#" colored and clickable.
            if (!data.label.isNullOrEmpty()) {
                append("#" + data.label + "#")
                setForegroundColor(SkinTheme.colorPrimary())
                setClickSpan(SkinTheme.colorPrimary(), false) {
                    // Opens the label page with jumpType 2, the label text as its title, and
                    // labelId.
                    startPlatformLabel {
                        withString("jumpTitle", data.label)
                        withInt("jumpType", 2)
                        withString("labelId", data.labelId)
                    }
                }
            }
        }.append(data.content?:"").create()

        // Skipped when the URL is null or empty, so ivHead keeps whatever image it already had.
        if (!data.userHeaderImage.isNullOrEmpty()) imageLoaderOf().loadImage(binding.ivHead, data.userHeaderImage, R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
        binding.commentName.text = data.userName

        binding.tvTime.text = data.createTime?.formatTime()
        // An empty location falls back to "IP " plus attr. For example, attr "X" shows "IP X".
        binding.tvLocation.text = if (data.location.isNullOrEmpty()) "IP ${data.attr}" else data.location
        binding.input.setTextColor((if (data.isCanComment) R.color.app_main_text_color_60 else R.color.app_main_text_color_20).toColorInt())

        // A video takes priority over images, and at most one of the two views is visible at a
        // time.
        if (!data.videoUrl.isNullOrEmpty()) {
            binding.videoPlayer.visibility = View.VISIBLE
            binding.nineGridView.visibility = View.GONE
            // The value is a string parsed to Int. Only "1" selects the horizontal size; null,
            // non-numeric or any other number gives the vertical size.
            if (data.horizontalOrVertical?.toIntOrNull() == 1) {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeHorizontal)
            } else {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeVertical)
            }
            binding.videoPlayer.setRadius(4f.dp2px())
            GSYVideo.initGSYVideoWeiChat(this, binding.videoPlayer, data.shotImageUrl, data.id, data.videoUrl)
            binding.videoPlayer.previewVideo(this, data.shotImageUrl, data.videoUrl)
            // Starts playback as soon as the data is shown. onPause and onDestroy stop it through
            // GSYVideoManager.
            binding.videoPlayer.startPlayLogic()
        } else if (!data.accessoryList.isNullOrEmpty()) {
            binding.nineGridView.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
            binding.nineGridView.setAdapter(NineGridImageAdapter(this, data.accessoryUrls))
            if (data.horizontalOrVertical?.toIntOrNull() == 1) {
                binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeHorizontal)
            } else {
                binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeVertical)
            }
            binding.nineGridView.previewModel(this, data.accessoryList)
        } else {
            binding.nineGridView.visibility = View.GONE
            binding.videoPlayer.visibility = View.GONE
        }

        // Binds the list to this post, with commenting enabled or disabled by data.isCanComment.
        mCommentManager.bindView(binding.recycleView, data.id, null, data.isCanComment, 5, 3)
        mCommentManager.setOnBindCommentListener(object : CommentManager.OnBindCommentListener {
            override fun onError(e: Throwable) {
                binding.stateLayoutDiscuss.showError()
            }

            override fun onFinishRefresh() {
                // Both finish calls are made because the same callback ends either a
                // pull-to-refresh or a load-more, and the listener doesn't know which one started
                // it.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            override fun onEmpty() {
                binding.stateLayoutDiscuss.showEmpty()
            }

            override fun onContentView() {
                binding.stateLayoutDiscuss.showContent()
            }

            override fun onLoadMoreEnable(enable: Boolean) {
                binding.refreshLayout.setEnableLoadMore(enable)
            }
        })
        // Performs the first comment load once the listener is attached, so its callbacks can
        // update the layouts.
        mCommentManager.refresh()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player managed by GSYVideoManager. It also frees the comment manager, so
        // no callback fires after destruction.
        GSYVideoManager.releaseAllVideos()
        mCommentManager.release()
    }
}
