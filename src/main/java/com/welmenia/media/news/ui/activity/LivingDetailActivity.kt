/*
 * Loads a live broadcast by mJumpId through LiveDetailViewModel and renders it each time
 * detailLiveData emits. The first emission also builds the three tabs and starts the stream. Each
 * playLiveData emission rebuilds the player with a new URL and title, but keeps the cover and id
 * of the loaded broadcast. Sending a comment requires login, and on success it clears the input
 * and switches to the third tab. Playback is paused whenever the activity pauses.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityLiveBinding
import com.welmenia.media.news.model.LiveDetailModel
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.ui.fragment.live.LiveDescriptionFragment
import com.welmenia.media.news.ui.fragment.live.LiveMessagesFragment
import com.welmenia.media.news.viewmodels.LiveDetailViewModel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.utils.GSYVideo

/**
 * A live broadcast (/news/live_detail): the player, the hosting account with its follow button,
 * and tabs of the description (booking, replays, more broadcasts), the anchor's updates and the
 * chat, written to from the bottom bar.
 */
class LivingDetailActivity : BaseActivity(R.layout.news_activity_live) {
    /**
     * Taken from route parameter "jumpId", and passed to viewModel.load on every refresh of the
     * state layout.
     */
    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mJumpTitle: String? = null

    /**
     * Stays 3 when the route gives no contentType. It is forwarded to sharing and to the player.
     */
    @JvmField
    var mContentType: Int = 3

    private val binding: NewsActivityLiveBinding by viewBinding()
    private val viewModel: LiveDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBarCompat(binding.statusBar)
        binding.ivBack.throttleClick { finish() }
        binding.topTitleView.text = mJumpTitle
        GSYVideo.hideTitleBar(binding.videoPlayer)
        binding.inBottom.tvSend.throttleClick { send() }
        viewModel.detailLiveData.observe(this) { show(it) }
        viewModel.playLiveData.observe(this) { play(it.url, it.title) }
        binding.stateLayout.follow(this, viewModel)
        // The refresh handler reloads by mJumpId, and showLoading then puts the layout into its
        // loading state.
        binding.stateLayout.onRefresh { viewModel.load(mJumpId) }.showLoading()
    }

    private fun show(live: LiveDetailModel) {
        binding.topTitleView.text = live.title
        binding.titleView.text = live.title
        // The account row is hidden when the broadcast has no groupId, whether it is null or
        // empty.
        binding.rlHead.isVisible = !live.groupId.isNullOrEmpty()
        imageLoaderOf().loadCircleImage(binding.ivHead, live.groupImageUrl, R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
        binding.tvName.text = live.groupName
        binding.tvContent.text = live.startTime
        binding.tvFocus.setFollowState(live.groupIsFans)
        // live.groupIsFans is read at click time, and the callback writes the new state back, so
        // the next click starts from the toggled value.
        binding.tvFocus.throttleClick {
            DefaultApiRepository.instance.updateFollowState(this, live.groupIsFans, live.groupId!!) {
                live.groupIsFans = it
                binding.tvFocus.setFollowState(it)
            }
        }
        binding.ivMore.throttleClick {
            thirdShareForId(this, live.id, ShareModel(live.shareUrl, live.shareTitle, live.shareImageUrl, live.shareDescription), contentType = mContentType)
        }
        binding.bottomRoot.isVisible = live.isComment
        // Only the first emission creates the pager, sets the player's content type and starts
        // playback. Later emissions, such as after a refresh, update the header and click handlers
        // without recreating tabs or restarting the stream.
        if (binding.viewPager2.adapter == null) {
            binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = 3

                // Position 0 is the description. Positions 1 and 2 are both LiveMessagesFragment,
                // with the flag true only for 2, the tab that send() switches to.
                override fun createFragment(position: Int): Fragment =
                    if (position == 0) LiveDescriptionFragment() else LiveMessagesFragment.newInstance(position == 2)
            }
            binding.tabLayout.setViewPager(binding.viewPager2, resources.getStringArray(R.array.news_live_tabs))
            binding.videoPlayer.setContentType(mContentType)
            play(live.liveUrl, live.title)
        }
    }

    private fun play(url: String?, title: String?) {
        // Without a loaded broadcast there is no cover or id, so a playLiveData emission that
        // arrives before detailLiveData is ignored.
        val live = viewModel.detailLiveData.value ?: return
        GSYVideo.initGSYVideoOption(this, url, live.coverUrl, title, live.id).build(binding.videoPlayer)
        // The player is always reconfigured, but starts only for a non-empty URL. Posting runs the
        // start after the UI work already queued for the view.
        if (!url.isNullOrEmpty()) binding.videoPlayer.post { binding.videoPlayer.startPlayLogic() }
    }

    private fun send() {
        val content = binding.inBottom.etComment.text.toString().trim()
        // Input that is blank or only whitespace is dropped before any login prompt is shown.
        if (content.isEmpty()) return
        withLogin {
            viewModel.sendComment(content) {
                binding.inBottom.etComment.setText("")
                // Index 2 is the tab created with the flag true, so after sending, the user sees
                // that list.
                binding.viewPager2.currentItem = 2
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the stream while another screen covers this one.
        binding.videoPlayer.onVideoPause()
    }
}
