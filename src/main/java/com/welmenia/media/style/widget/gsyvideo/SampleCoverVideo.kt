package com.welmenia.media.style.widget.gsyvideo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareVideoForId
import com.welmenia.media.utils.PathUtils

/**
 * The app's video player: the standard player with a cover picture shown until playback starts,
 * and a share button for the page's content it plays for (its activity, content type, id and
 * share model).
 */
class SampleCoverVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Cropped to fill, so the cover never shows bars around the picture.
     */
    private val coverImage = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val shareButton = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_share)
        scaleType = ImageView.ScaleType.CENTER
        // Hidden until setShareModel gets a model.
        visibility = View.GONE
    }
    /**
     * Until setActivity is called, tapping share does nothing.
     */
    private var activity: FragmentActivity? = null
    private var contentType = 0
    private var contentId: String? = null
    private var shareModel: ShareModel? = null

    init {
        // Above the surface, below the buttons.
        addView(coverImage, 1, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // 44dp in pixels, e.g. 132 at a density of 3.
        val side = (44 * resources.displayMetrics.density).toInt()
        addView(shareButton, LayoutParams(side, side, Gravity.END or Gravity.TOP))
        // contentId and shareModel are read at tap time, so setters called after init still take
        // effect.
        shareButton.setOnClickListener {
            activity?.let { thirdShareVideoForId(it, contentId, shareModel, contentType) {} }
        }
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    fun setContentType(contentType: Int) {
        this.contentType = contentType
    }

    fun setContentId(contentId: String?) {
        this.contentId = contentId
    }

    /** What the share button (shown once there is something to share) sends. */
    fun setShareModel(shareModel: ShareModel?) {
        this.shareModel = shareModel
        // A null model hides the button again.
        shareButton.visibility = if (shareModel != null) View.VISIBLE else View.GONE
    }

    /** The cover shown before playback; relative addresses are resolved against the back end's. */
    fun loadCoverImage(url: String?) {
        // The placeholder also stands in when loading fails. A null or empty url resolves to "".
        imageLoaderOf().loadImage(coverImage, PathUtils.absolutePath(url), R.mipmap.pic_placeholder_16_9, R.mipmap.pic_placeholder_16_9)
    }

    override fun setState(state: Int) {
        super.setState(state)
        // The cover shows only in the normal (idle) state, so it comes back whenever the player
        // resets to it and hides in every other state.
        coverImage.visibility = if (state == CURRENT_STATE_NORMAL) View.VISIBLE else View.GONE
    }
}
