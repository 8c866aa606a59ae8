/*
 * Vertical feed screen and its page adapter. load posts the jumpId and component id, fills the
 * adapter, moves to the opened video and starts it. Each page selection starts the player found in
 * that page's view holder. TikTokAdapter binds each page's player, texts and buttons. It then
 * fetches the page's like and collect state and wires those buttons when the state arrives.
 * Playback pauses with the fragment, and the players are released with its view.
 */
package com.welmenia.media.video.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.model.InteractiveModel
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareVideoForId
import com.welmenia.media.style.ui.dialog.BottomCommentListDialog
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.video.R
import com.welmenia.media.video.api.Api
import com.welmenia.media.video.databinding.VideoFragmentTiktokBinding
import com.welmenia.media.video.databinding.VideoItemTiktokBinding
import com.welmenia.media.video.model.VideoDetailModel
import com.welmenia.media.video.ui.activity.VIDEO_CONTENT_TYPE
import kotlinx.coroutines.launch

/**
 * The vertical short-video feed: the videos of component mNodeComponentContentId (or video mJumpId
 * alone), one a page, opened at mJumpId; the page shown plays.
 */
class VideoTikTokFragment : BaseFragment(R.layout.video_fragment_tiktok) {

    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mNodeComponentContentId: String? = null

    private val binding: VideoFragmentTiktokBinding by viewBinding(bindingMethod = VideoFragmentTiktokBinding::bind)
    private val mAdapter by lazy { TikTokAdapter(requireActivity()) }
    /**
     * Starts the player of the selected page. The post defers the lookup until the pager has laid
     * out, because a page just scrolled to may not have a bound holder yet; if it still has none,
     * nothing plays.
     */
    private val mPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.viewPager.post { playerAt(position)?.startPlayLogic() }
        }
    }

    override fun init() {
        binding.viewPager.adapter = mAdapter
        binding.viewPager.registerOnPageChangeCallback(mPagerCallback)
        binding.stateLayout.onRefresh { load() }.showLoading()
    }

    /**
     * Runs in the view lifecycle scope, so a reply that arrives after the view is destroyed does
     * not touch the binding.
     */
    private fun load() = viewLifecycleOwner.lifecycleScope.launch {
        val model = try {
            Api.getService().getTikTokList(mapOf("jumpId" to mJumpId, "nodeComponentContentId" to mNodeComponentContentId).toJsonBody())
        } catch (e: Exception) {
            null
        }
        val list = model?.data
        when {
            model == null || !model.isSuccess -> binding.stateLayout.showError()
            list.isNullOrEmpty() -> binding.stateLayout.showEmpty()
            else -> {
                binding.stateLayout.showContent()
                mAdapter.setList(list)
                // Opens at the video the user tapped. If that video is absent, indexOfFirst gives
                // -1, which is clamped to 0, so the feed starts at the first video.
                val start = list.indexOfFirst { it.id == mJumpId }.coerceAtLeast(0)
                binding.viewPager.setCurrentItem(start, false)
                // When start is 0, the pager's current item does not change, so ViewPager2 reports
                // no selection; this call starts that video directly.
                mPagerCallback.onPageSelected(start)
            }
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. The page's holder is looked up there,
     * and the result is null when that position is not bound.
     */
    private fun playerAt(position: Int): SampleCoverVideo? =
        ((binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as? BaseViewHolder)
            ?.getView(R.id.video_controller)

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    /**
     * The callback is removed before super so it cannot fire against a destroyed binding, and the
     * players are released along with the view.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(mPagerCallback)
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()
    }
}

/**
 * A page of the feed: the video (a tap pauses or resumes it), its media account and title, and
 * like, comment, collect, share and full screen at the side; liking and collecting need a
 * signed-in user.
 */
class TikTokAdapter(private val activity: FragmentActivity) :
    BaseQuickAdapter<VideoDetailModel, BaseViewHolder>(R.layout.video_item_tiktok) {

    /**
     * Pages are recycled, so every bind resets the player, texts and listeners for the item.
     */
    override fun convert(holder: BaseViewHolder, item: VideoDetailModel) {
        val binding = VideoItemTiktokBinding.bind(holder.itemView)
        val player = binding.videoController as SampleCoverVideo
        // The item id tagged on the root lets the async interaction reply check that this view
        // still shows the same video.
        binding.root.tag = item.id
        GSYVideo.initGSYVideoOption(activity, item.url, item.verticalCoverImage, item.title, item.id).build(player)
        GSYVideo.hideTitleBar(player)
        player.fullscreenButton.isVisible = false
        // The play icon shows only while the player is paused.
        player.setOnClickListener {
            if (player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) player.onVideoPause() else player.onVideoResume()
            binding.ivPlay.isInvisible = player.currentState != GSYBaseVideoPlayer.CURRENT_STATE_PAUSE
        }
        // Invisible, not gone: the full-screen button sits below it.
        binding.ivPlay.isInvisible = true
        binding.liName.isVisible = !item.groupName.isNullOrEmpty()
        binding.tvName.text = item.groupName
        binding.tvTitle.text = item.title
        // 横屏视频可全屏观看
        binding.llScreen.isVisible = item.displayMode == 2
        // One orientation helper per bound page, shared by both full-screen buttons.
        val orientation = OrientationUtils(activity, player)
        binding.llScreen.throttleClick { orientation.resolveByClick() }
        binding.llFull.throttleClick { orientation.resolveByClick() }
        binding.llComment.throttleClick {
            BottomCommentListDialog.show(activity, item.id, item.title.orEmpty(), item.isComment, VIDEO_CONTENT_TYPE)
        }
        binding.llShare.throttleClick {
            thirdShareVideoForId(activity, item.id, ShareModel(item.shareUrl, item.shareTitle, item.shareImageUrl, item.shareDescription), VIDEO_CONTENT_TYPE) {}
        }
        DefaultApiRepository.instance.getInteractionStatus(activity, item.id) {
            // Drops the reply if the holder was rebound to another video in the meantime, e.g.
            // after a fast swipe.
            if (binding.root.tag == item.id) interact(binding, item, it)
        }
    }

    /**
     * isLike and isCollect are captured by the click lambdas and updated after each successful
     * call, so the next tap sends the new state.
     */
    private fun interact(binding: VideoItemTiktokBinding, item: VideoDetailModel, model: InteractiveModel) {
        var isLike = model.status.isLike
        var isCollect = model.status.isCollect
        binding.tvLikeNum.text = model.statistics.likeCount.toString()
        binding.tvCommentNum.text = model.statistics.commentCount.toString()
        tint(binding.ivLike, isLike)
        tint(binding.ivCollect, isCollect)
        binding.llLike.throttleClick {
            activity.withLogin {
                // The current isLike is sent. The reply carries the new like count, and the local
                // flag is flipped rather than read back from the server.
                DefaultApiRepository.instance.updateLike(activity, item.id, VIDEO_CONTENT_TYPE, isLike) { count ->
                    isLike = !isLike
                    binding.tvLikeNum.text = count.toString()
                    tint(binding.ivLike, isLike)
                }
            }
        }
        binding.llCollect.throttleClick {
            activity.withLogin {
                DefaultApiRepository.instance.updateCollect(activity, item.id, VIDEO_CONTENT_TYPE, isCollect) {
                    isCollect = it
                    tint(binding.ivCollect, it)
                }
            }
        }
    }

    /**
     * Active icons take the skin's primary colour; inactive ones are white.
     */
    private fun tint(view: ImageView, active: Boolean) =
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(if (active) SkinTheme.colorPrimary() else Color.WHITE))
}
