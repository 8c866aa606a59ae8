package com.welmenia.media.style.utils

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.utils.PathUtils

/**
 * Sets up the app's video players.
 */
object GSYVideo {

    /** A player's setup: the video, its cover and title, and the content it belongs to. */
    class Option(
        private val activity: Activity,
        private val url: String?,
        private val coverUrl: String?,
        private val title: String?,
        private val contentId: String?,
    ) {
        /** Applies the setup to player, ready for startPlayLogic. */
        fun build(player: SampleCoverVideo) {
            (activity as? FragmentActivity)?.let { player.setActivity(it) }
            // The content id and cover are set before setUp.
            player.setContentId(contentId)
            player.loadCoverImage(coverUrl)
            // In GSYVideoPlayer's setUp, true caches the video while it plays. A null title
            // becomes "".
            player.setUp(PathUtils.absolutePath(url), true, title.orEmpty())
        }
    }

    /**
     * Nothing touches the player until build() is called.
     */
    fun initGSYVideoOption(activity: Activity, url: String?, coverUrl: String?, title: String?, contentId: String?): Option =
        Option(activity, url, coverUrl, title, contentId)

    /**
     * A small inline player as in chat apps: cover and video without title, back or fullscreen
     * buttons, sound off.
     */
    fun initGSYVideoWeiChat(activity: Activity, player: SampleCoverVideo, coverUrl: String?, contentId: String?, url: String?) {
        hideTitleBar(player)
        player.fullscreenButton.visibility = View.GONE
        // Mute is set on the shared GSYVideoManager, so it holds for every player after this, not
        // just this one.
        GSYVideoManager.instance().isNeedMute = true
        // The title is null, so the hidden title view gets "".
        initGSYVideoOption(activity, url, coverUrl, null, contentId).build(player)
    }

    /** Hides the player's own title and back button. */
    fun hideTitleBar(player: SampleCoverVideo) {
        player.titleTextView.visibility = View.GONE
        player.backButton.visibility = View.GONE
    }

    /** What the fullscreen button does. */
    fun fullscreen(player: SampleCoverVideo, onFullscreen: () -> Unit) {
        // Replaces the player's own fullscreen click.
        player.fullscreenButton.setOnClickListener { onFullscreen() }
    }
}
