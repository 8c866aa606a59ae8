/*
 * Shows one social post's detail page: loads the post through ReportDetailViewModel, then fills in
 * the author header, text, media, like and share controls and a paged comment list. onCreate calls
 * initData, which registers the refresh and observer callbacks and shows the loading state; every
 * reportDetail emission then runs initViews to bind all views and start the first comment load.
 * CommentManager is shared state driven from four places: pull-to-refresh, load-more, the
 * "comment_success" bus event and initViews, and it reports back through a listener into
 * refreshLayout and stateLayoutDiscuss. Video playback is paused in onPause and released in
 * onDestroy through GSYVideoManager.
 */
package com.welmenia.media.platform.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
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
import com.welmenia.media.platform.databinding.PlatformSocialDetailBinding
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.platform.viewmodels.ReportDetailViewModel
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
class SocialDetailActivity : BaseActivity(R.layout.platform_social_detail) {


    private val binding by viewBinding<PlatformSocialDetailBinding>()
    private val viewModel by viewModels<ReportDetailViewModel>()

    /**
     * Exposed as a plain Java field so it can be assigned from outside; it must hold the post id
     * by the time initData runs, because setApply reads it there and the comment reward call reads
     * it later.
     */
    @JvmField
    var mJumpId: String? = null


    /**
     * Created lazily on first use and released in onDestroy; the refresh listeners, the bus
     * observer and initViews all use this same instance.
     */
    private val mCommentManager by lazy { CommentManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)

        initData()

    }
    private fun initData() {
        // Gives the view model its id before any request, since microPlatformDetail is only
        // started from the state layout's refresh callback.
        viewModel.setApply(mJumpId)
        binding.stateLayout.onRefresh {
            viewModel.microPlatformDetail()
        }.showLoading()
        // Both swipe listeners only reload comments; the post itself is reloaded only through the
        // state layout refresh.
        binding.refreshLayout.setOnRefreshListener {
            mCommentManager.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mCommentManager.loadMore()
        }
        // Each emission runs initViews again, which re-registers the click listeners, rebuilds the
        // like widget and rebinds the comment list.
        viewModel.reportDetail.observe(this) {
            binding.stateLayout.showContent()
            initViews(it)
        }

        viewModel.errorLiveData.observe(this) {
            binding.stateLayout.showError()
        }
        // Only a true payload triggers a reload; a false one is ignored.
        LiveEventBus.get("comment_success", Boolean::class.java).observe(this) {
            if (it) {
                mCommentManager.refresh()
            }
        }
    }

    private fun initViews(data: PlatformDetailModel) {
        // Tapping the input opens the comment dialog only when the post allows comments; a
        // successful comment shows a toast and calls the integral reward with mJumpId.
        binding.input.throttleClick {
            if (data.isCanComment) {
                BottomInputDialog.commentStyleLight(this@SocialDetailActivity, data.id, data.content.orEmpty(), 31) {
                    ToastUtils.showShort(R.string.txt_comment_success)
                    IntegralManager.addIntegralComment(this@SocialDetailActivity, mJumpId)
                }
            } else {
                ToastUtils.showLong(R.string.txt_canot_comment.toText())
            }
        }
        // The bottom share button passes false as the flag, and its result callback does nothing.
        binding.btnShare.throttleClick {
            thirdShareForId(
                this@SocialDetailActivity, data.id,ShareModel(
                    data.shareInfo?.shareUrl,
                    data.shareInfo?.shareTitle,
                    data.shareInfo?.shareImageUrl,
                    data.shareInfo?.shareDescription
                ), false,  31
            ) { _, _ -> }
        }
        // The title bar share passes true only when the post's author is not the current user, and
        // only the "Shield" and "Black" platform types get a confirmation dialog; other types are
        // ignored.
        binding.titleBar.rightView.throttleClick {
            thirdShareForId(
                this@SocialDetailActivity, data.id,
                ShareModel(
                    data.shareInfo?.shareUrl,
                    data.shareInfo?.shareTitle,
                    data.shareInfo?.shareImageUrl,
                    data.shareInfo?.shareDescription
                ), data.userId != UserSaved.userId, 31
            ) { _, sharePlatform ->
                when (sharePlatform.type) {
                    "Shield" -> {
                        // onShieldComment is called here, as the dialog is built, and its result
                        // becomes the positive action.
                        DialogManager.showMessageDialog(this@SocialDetailActivity, R.string.platform_str_shielding_comment_tip.toText(),
                            positiveAction = onShieldComment(this@SocialDetailActivity, data))
                    }
                    "Black" -> {
                        DialogManager.showMessageDialog(this@SocialDetailActivity, R.string.platform_str_shielding_user_tip.toText(),
                            positiveAction = onBlackUser(this@SocialDetailActivity, data))
                    }
                    else -> {
                    }
                }
            }
        }
        // The like widget is built only after the interaction status arrives, so its starting
        // state and count come from that response, not from the detail model; each like posts
        // "like_done" with the post id, true and the new count as text.
        DefaultApiRepository.instance.getInteractionStatus(this, data.id) { (statistics, status) ->
            SuperLike(this, binding.llLike, 10, status.isLike, statistics.likeCount, binding.ivLike, binding.tvLikeNum)
                .build(data.id, data.content, 31) { likeCount ->
                    LiveEventBus.get("like_done", EventLikeBean::class.java)
                        .post(EventLikeBean(data.id, true, likeCount.toString()))
                }
        }
        // A label such as "travel" shows as "#travel"; both label views take the skin's primary
        // color, and the click handler is only attached when a label exists.
        if (!data.label.isNullOrEmpty()) {
            binding.tvLabel.text = "#" + data.label
            binding.tvLabel.visibility = View.VISIBLE
            binding.tvLabel1.visibility = View.VISIBLE
            binding.tvLabel.setTextColor(SkinTheme.colorPrimary())
            binding.tvLabel1.setTextColor(SkinTheme.colorPrimary())
            binding.llLabel.throttleClick(block = onLabelClick(data))
        } else {
            binding.tvLabel.visibility = View.GONE
            binding.tvLabel1.visibility = View.GONE
        }
        if (!data.title.isNullOrEmpty()) {
            binding.tvTitle.text = data.title
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        binding.tvContent.text = data.content
        // The avatar is only loaded for a non-empty URL; the same default image is given as both
        // placeholder and error image.
        if (!data.userHeaderImage.isNullOrEmpty()) {
            imageLoaderOf().loadImage(binding.ivHead, data.userHeaderImage,
                R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
        }
        binding.commentName.text = data.userName
        binding.tvTime.text = data.createTime?.formatTime()
        // An empty location falls back to the IP attribute, for example attr "Sichuan" shows "IP
        // Sichuan"; a missing attr leaves "IP " alone.
        binding.tvLocation.text = if (data.location.isNullOrEmpty()) "IP " + data.attr.orEmpty() else data.location
        // The input hint is dimmed to the 20 color when commenting is disabled, and uses the 60
        // color otherwise.
        binding.input.setTextColor(
            (if (data.isCanComment) R.color.app_main_text_color_60 else R.color.app_main_text_color_20).toColorInt())

        // Video wins over images: when videoUrl is set the grid is hidden even if accessoryList
        // also has items.
        if (!data.videoUrl.isNullOrEmpty()) {
            binding.videoPlayer.visibility = View.VISIBLE
            binding.nineGridView.visibility = View.GONE
            // horizontalOrVertical is a string; only a value that parses to 1 picks the horizontal
            // size, and null, non-numeric text or any other number fall back to vertical.
            val isHorizontal = data.horizontalOrVertical?.toIntOrNull() == 1
            if (isHorizontal) {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeHorizontal)
            } else {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeVertical)
            }
            binding.videoPlayer.setRadius(4f.dp2px())
            GSYVideo.initGSYVideoWeiChat(this,
                binding.videoPlayer, data.shotImageUrl, data.id,
                data.videoUrl)
            binding.videoPlayer.previewVideo(this, data.shotImageUrl, data.videoUrl)
            // Playback starts automatically once the player is set up and its preview is attached.
            binding.videoPlayer.startPlayLogic()
        } else {
            // Without a video the grid is shown only for a non-empty accessoryList; the adapter
            // gets accessoryUrls while preview uses accessoryList itself.
            if (!data.accessoryList.isNullOrEmpty()) {
                binding.nineGridView.visibility = View.VISIBLE
                binding.videoPlayer.visibility = View.GONE
                binding.nineGridView.setAdapter(NineGridImageAdapter(this, data.accessoryUrls))
                val isHorizontal = data.horizontalOrVertical?.toIntOrNull() == 1
                if (isHorizontal) {
                    binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeHorizontal)
                } else {
                    binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeVertical)
                }
                binding.nineGridView.previewModel(this, data.accessoryList)
            } else {
                // With neither video nor images, both media views are hidden.
                binding.nineGridView.visibility = View.GONE
                binding.videoPlayer.visibility = View.GONE
            }
        }
        // The post id and comment permission are bound before the listener and refresh, so the
        // first load already has the target.
        mCommentManager.bindView(binding.recycleView, data.id, null, data.isCanComment, 31, 3)
        // The listener is set before refresh so the first load's results reach the views.
        mCommentManager.setOnBindCommentListener(object : CommentManager.OnBindCommentListener {
            override fun onError(e: Throwable) {
                binding.stateLayoutDiscuss.showError()
            }

            // One callback covers both swipe directions, so both finish calls are made together.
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

            // CommentManager decides whether more pages exist; this toggles swipe-up loading to
            // match.
            override fun onLoadMoreEnable(enable: Boolean) {
                binding.refreshLayout.setEnableLoadMore(enable)
            }

        })
        mCommentManager.refresh()
    }

    override fun onPause() {
        super.onPause()
        // Pauses GSY playback whenever the page leaves the foreground.
        GSYVideoManager.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player, then the comment manager, when the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
        mCommentManager.release()
    }
}
