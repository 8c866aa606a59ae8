package com.welmenia.media.video.ui.fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.bindStates
import com.welmenia.media.video.R
import com.welmenia.media.video.databinding.VideoFragmentCommentsBinding
import com.welmenia.media.video.ui.activity.VIDEO_CONTENT_TYPE

/**
 * 短视频评论: the comments of video mJumpId, pull down to reload and up for the next page; a
 * comment posted on the video (the "comment_success" event) reloads them.
 */
class VideoCommentsFragment : BaseFragment(R.layout.video_fragment_comments) {

    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mCanComment = false

    private val binding: VideoFragmentCommentsBinding by viewBinding(bindingMethod = VideoFragmentCommentsBinding::bind)
    /**
     * Lazy so requireActivity is called only once the fragment is attached.
     */
    private val mCommentManager by lazy { CommentManager(requireActivity()) }

    override fun init() {
        mCommentManager.bindView(binding.recyclerView, mJumpId.orEmpty(), null, mCanComment, VIDEO_CONTENT_TYPE)
        // Tied to the view's lifecycle, so events after the view is gone do not reach the manager;
        // the event's value is ignored.
        LiveEventBus.get("comment_success", Boolean::class.java).observe(viewLifecycleOwner) { mCommentManager.refresh() }
        mCommentManager.bindStates(binding.stateLayout, binding.refreshLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released with the fragment, not its view, as the lazy manager lives as long as the
        // fragment.
        mCommentManager.release()
    }
}
