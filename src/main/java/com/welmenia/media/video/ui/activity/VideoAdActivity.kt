/*
 * Full-screen ad player. onCreate builds the GSY player from the ad URL and the jump title and id,
 * then starts playback. The completion callback and the detail button both call openTarget, which
 * routes to the jump target through startDetails and closes this screen. The shared GSY manager
 * pauses with the activity and releases its videos when the activity is destroyed.
 */
package com.welmenia.media.video.ui.activity

import android.os.Bundle
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.video.R
import com.welmenia.media.video.databinding.VideoActivityAdBinding

/**
 * 短视频广告: plays the ad video mAdUrl full screen; when it has played, or on "查看详情", the ad's
 * target (the jump extras) opens in its place.
 */
class VideoAdActivity : BaseActivity(R.layout.video_activity_ad) {

    @JvmField
    var mAdUrl: String? = null

    @JvmField
    var mJumpContentType: String? = null

    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mJumpTitle: String? = null

    @JvmField
    var mJumpType: String? = null

    @JvmField
    var mJumpUrl: String? = null

    private val binding by viewBinding<VideoActivityAdBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarTransparentCompat(binding.titleBar)
        GSYVideo.initGSYVideoOption(this, mAdUrl, null, mJumpTitle, mJumpId).build(binding.videoPlayer)
        GSYVideo.hideTitleBar(binding.videoPlayer)
        binding.videoPlayer.fullscreenButton.visibility = android.view.View.GONE
        // onAutoComplete fires when the ad plays to its end, so the target opens without a tap.
        binding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String, vararg objects: Any) = openTarget()
        })
        binding.tvDetail.throttleClick { openTarget() }
        binding.videoPlayer.startPlayLogic()
    }

    private fun openTarget() {
        startDetails(mJumpType, mJumpContentType, mJumpId, mJumpUrl, mJumpTitle, context = this)
        // Finishing keeps the ad off the back stack, so pressing back from the target does not
        // replay it.
        finish()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
