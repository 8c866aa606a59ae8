/*
 * Loads one short video by id and picks its page. onCreate shows loading, which runs load. load
 * maps a failed or unsuccessful reply to the error state and a missing body to the empty state. It
 * then either forwards a vertical video to the feed activity and finishes, or shows the content
 * and calls show. show wires up the player, rotation, the follow button, the comments fragment
 * and, once the interaction status arrives, the bottom bar.
 */
package com.welmenia.media.video.ui.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.therouter.TheRouter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.JUMP_ID
import com.welmenia.media.style.common.JUMP_NODE_COMPONENT_CONTENT_ID
import com.welmenia.media.style.common.KEY_CAN_COMMENT_FLAG
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.video.R
import com.welmenia.media.video.api.Api
import com.welmenia.media.video.databinding.VideoActivityDetailBinding
import com.welmenia.media.video.model.VideoDetailModel
import kotlinx.coroutines.launch

/** 竖屏样式：在短视频流里播放 */
const val VIDEO_STYLE_VERTICAL = 2

/** 短视频的内容类型（点赞、收藏、评论按它计） */
const val VIDEO_CONTENT_TYPE = 2

/**
 * 短视频详情: the video jumpId. Its style (the route's videoStyle, else the video's own) picks the
 * page: a vertical video goes on in the vertical feed of its component, any other plays here above
 * its title, media account, comments and the bottom bar (comment, collect, like, share).
 */
@DetailsWhitelist
@PageWhitelist
class VideoDetailActivity : BaseActivity(R.layout.video_activity_detail) {

    /**
     * Style from the route. -1, or any value not above zero, leaves the choice to the video's own
     * style.
     */
    @JvmField
    var mVideoStyle = -1

    @JvmField
    var mJumpId: String? = null

    private val binding by viewBinding<VideoActivityDetailBinding>()
    private var mOrientationUtils: OrientationUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        // showLoading also invokes the refresh given to onRefresh, so this starts the first load;
        // taps on the error and empty states retry the same way.
        binding.stateLayout.onRefresh { load() }.showLoading()
    }

    private fun load() = lifecycleScope.launch {
        val model = try {
            // A null jumpId becomes an empty id. Any exception, a network error included, falls to
            // null and so to the error state.
            Api.getDetailVideoUrlAsync(mJumpId.orEmpty()).await()
        } catch (e: Exception) {
            null
        }
        val data = model?.data
        when {
            model == null || !model.isSuccess -> binding.stateLayout.showError()
            data == null -> binding.stateLayout.showEmpty()
            (if (mVideoStyle > 0) mVideoStyle else data.videoStyleOrDefault()) == VIDEO_STYLE_VERTICAL -> {
                TheRouter.build("/video/tiktokActivity")
                    .withString(JUMP_ID, data.id)
                    .withString(JUMP_NODE_COMPONENT_CONTENT_ID, data.nodeComponentContentId)
                    .navigation(this@VideoDetailActivity)
                // Finishing drops this page, so pressing back from the feed returns to the caller.
                finish()
            }
            else -> {
                binding.stateLayout.showContent()
                show(data)
            }
        }
    }

    private fun show(data: VideoDetailModel) {
        val shareModel = ShareModel(data.shareUrl, data.shareTitle, data.shareImageUrl, data.shareDescription)
        binding.titleBar.setTitle(data.title)
        GSYVideo.initGSYVideoOption(this, data.url, data.horizontalCoverImage, data.title, data.id).build(binding.videoPlayer)
        GSYVideo.hideTitleBar(binding.videoPlayer)
        binding.videoPlayer.setContentType(VIDEO_CONTENT_TYPE)
        binding.videoPlayer.setShareModel(shareModel)
        mOrientationUtils = OrientationUtils(this, binding.videoPlayer)
        // The full-screen button rotates through OrientationUtils, which needs the player built
        // above.
        GSYVideo.fullscreen(binding.videoPlayer) { mOrientationUtils?.resolveByClick() }
        binding.videoPlayer.startPlayLogic()
        binding.tvTitle.text = data.title

        binding.liGroup.isVisible = !data.groupId.isNullOrEmpty()
        binding.tvGroupName.text = data.groupName
        imageLoaderOf().loadImage(binding.ivGroup, PathUtils.absolutePath(data.groupImageUrl))
        // Local copy of the follow state. Each tap sends the current value and replaces it with
        // the value the repository reports, so repeated taps alternate.
        var isFollow = data.groupIsFans
        binding.followView.setFollowState(isFollow)
        binding.followView.throttleClick {
            withLogin {
                DefaultApiRepository.instance.updateFollowState(this, isFollow, data.groupId.orEmpty()) {
                    isFollow = it
                    binding.followView.setFollowState(it)
                }
            }
        }

        val comments = TheRouter.build("/video/detail_comment")
            .withString(JUMP_ID, data.id)
            .withBoolean(KEY_CAN_COMMENT_FLAG, data.isComment)
            .createFragment<Fragment>()
        // The comments fragment gets the video id and whether commenting is allowed.
        // createFragment may return null, and then no comments appear.
        comments?.let { supportFragmentManager.beginTransaction().replace(R.id.comments_container, it).commit() }

        // The bottom bar stays hidden until the video's like, collect and comment counts arrive.
        // It then shows them together with the share data.
        DefaultApiRepository.instance.getInteractionStatus(this, data.id) { model ->
            binding.bottomTool.run {
                isVisible = true
                setActivity(this@VideoDetailActivity)
                setContent(data.id, data.title, VIDEO_CONTENT_TYPE, shareModel)
                setCollectStatus(model.status.isCollect)
                setLikeStatus(model.status.isLike, model.statistics.likeCount)
                setCommentStatus(model.statistics.commentCount, data.isComment)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared GSY player while the page is not in front.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
