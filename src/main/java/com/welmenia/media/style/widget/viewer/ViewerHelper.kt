/*
 * Builds a full-screen dialog each time it is shown. Builder collects either picture addresses or
 * one video. show() puts a cover video player, or a ViewPager2 of pictures with an "n/total"
 * label, into a black FrameLayout, and openFrom() then scales that layout out of the tapped view.
 * A release function, chosen for the mode shown, runs when the dialog is dismissed, so onRelease
 * hears what was last shown however the dialog closes.
 */
package com.welmenia.media.style.widget.viewer

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.model.ViewerPhoto
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.utils.PathUtils

/**
 * Full-screen viewer of pictures (swiped through, with "n/total") or of one video, opening from the
 * view that was tapped. Tapping a picture or the video's back button closes it; onRelease then
 * gets the address last shown and its position.
 */
class ViewerHelper private constructor(
    private val images: List<String>,
    private val coverUrl: String?,
    private val videoUrl: String?,
    private val onRelease: ((path: String, position: Int) -> Unit)?,
) {

    class Builder {
        private var images: List<String> = emptyList()
        private var coverUrl: String? = null
        private var videoUrl: String? = null
        private var onRelease: ((String, Int) -> Unit)? = null

        /**
         * imageUrls and imageUrls2 both replace the list, so the later call wins.
         */
        fun imageUrls(photos: List<ViewerPhoto>) = apply { images = photos.map { it.url() } }

        fun imageUrls2(urls: List<String>) = apply { images = urls }

        /** Shows the video instead of pictures. */
        fun videos(coverUrl: String?, videoUrl: String?) = apply {
            this.coverUrl = coverUrl
            this.videoUrl = videoUrl
        }

        fun onRelease(block: (path: String, position: Int) -> Unit) = apply { onRelease = block }

        fun build() = ViewerHelper(images, coverUrl, videoUrl, onRelease)
    }

    /** Shows the video, or the pictures from the first. */
    fun show(activity: FragmentActivity, view: View) = show(activity, 0, view)

    /** Shows the video, or the pictures from position. */
    fun show(activity: FragmentActivity, position: Int, view: View) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(activity).apply { setBackgroundColor(Color.BLACK) }
        // Clamps the start page: position 5 with 3 pictures gives 2, and with no pictures the
        // range is 0..0, so shown is 0.
        var shown = position.coerceIn(0, (images.size - 1).coerceAtLeast(0))
        val release: () -> String
        // A non-empty videoUrl takes precedence, and any pictures set are then ignored.
        if (!videoUrl.isNullOrEmpty()) {
            val path = PathUtils.absolutePath(videoUrl)
            val player = SampleCoverVideo(activity)
            root.addView(player, FrameLayout.LayoutParams(-1, -1))
            player.loadCoverImage(coverUrl)
            player.setUp(path, true, "")
            player.backButton.setOnClickListener { dialog.dismiss() }
            player.startPlayLogic()
            // On dismiss this releases the player and reports the video's resolved address.
            release = {
                player.release()
                path
            }
        } else {
            val pager = ViewPager2(activity)
            val index = TextView(activity).apply { setTextColor(Color.WHITE) }
            root.addView(pager, FrameLayout.LayoutParams(-1, -1))
            root.addView(index, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                bottomMargin = 32f.dp2px().toInt()
            })
            pager.adapter = PhotoAdapter(images) { dialog.dismiss() }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Kept in sync so the dismiss listener reports the page the user ended on.
                    shown = position
                    index.text = "${position + 1}/${images.size}"
                }
            })
            pager.setCurrentItem(shown, false)
            // The label is set here too rather than waiting for the callback, so opening at 2 of 5
            // shows "3/5".
            index.text = "${shown + 1}/${images.size}"
            // With no pictures, getOrNull gives null, which absolutePath turns into "".
            release = { PathUtils.absolutePath(images.getOrNull(shown)) }
        }
        dialog.setContentView(root)
        // Fires on any dismissal, including the back key; for a video, shown is still the clamped
        // start.
        dialog.setOnDismissListener { onRelease?.invoke(release(), shown) }
        dialog.show()
        // Runs after show() so that root is already inside the dialog when it is scaled.
        openFrom(root, view)
    }

    /** Grows the viewer out of the tapped view's place on the screen. */
    private fun openFrom(root: View, view: View) {
        val metrics = view.resources.displayMetrics
        // A view that has not been laid out gives no start size, so the viewer just appears full
        // screen.
        if (view.width == 0 || view.height == 0) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        root.pivotX = 0f
        root.pivotY = 0f
        // With the pivot at the top-left, these values place root over the tapped view. A 540×300
        // view on a 1080×1920 screen starts at scale 0.5 by about 0.16 at the view's screen
        // position, then grows to full size in 200 ms.
        root.scaleX = view.width.toFloat() / metrics.widthPixels
        root.scaleY = view.height.toFloat() / metrics.heightPixels
        root.translationX = location[0].toFloat()
        root.translationY = location[1].toFloat()
        root.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(200).start()
    }

    private class PhotoAdapter(private val urls: List<String>, private val onTap: () -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = AppCompatImageView(parent.context).apply {
                // ViewPager2 needs its pages to fill the pager, hence -1 (match parent) in both
                // directions.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { onTap() }
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            imageLoaderOf().loadImage(holder.itemView as ImageView, PathUtils.absolutePath(urls[position]))
        }

        override fun getItemCount() = urls.size
    }
}
