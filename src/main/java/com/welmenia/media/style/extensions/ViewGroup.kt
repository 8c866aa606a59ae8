/*
 * Applies theme colors and click handlers to custom views: text links open a container screen,
 * while grid images and videos open ViewerHelper previews. The listeners capture the activity and
 * the list passed in, so they must be bound again when the data changes.
 */
package com.welmenia.media.style.extensions

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.expandabletextview.SpannableTextView
import com.welmenia.media.expandabletextview.model.LinkType
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.model.ViewerPhoto
import com.welmenia.media.ninegridview.NineGridView
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.welmenia.media.style.widget.viewer.ViewerHelper
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.PathUtils

/**
 *
 * <p>
 *     View扩展函数类
 * </p>
 */

/**
 *
 * 文本区域自定义颜色
 *
 * @receiver
 */
fun SpannableTextView.spannableViewColor() {
    // All four text roles use the primary skin color as read at call time, so a later theme change
    // needs another call.
    setExpandTextColor(SkinTheme.colorPrimary())
    setContractTextColor(SkinTheme.colorPrimary())
    setSelfTextColor(SkinTheme.colorPrimary())
    setExpandableLinkTextColor(SkinTheme.colorPrimary())
}

/**
 *
 * @receiver SpannableTextView 文本区域点击事件
 */
fun SpannableTextView.spannableViewClicked() {
    // Only LINK_TYPE links react, and they pass originText to startContainerActivity; other link
    // types are ignored.
    setLinkClickListener { linkType, originText, selectedText ->
        if (linkType == LinkType.LINK_TYPE) startContainerActivity(originText)
    }
}

/**
 * 查看大图预览（微头条）
 *
 * @param activity
 * @param images
 */
fun NineGridView.previewModel(activity: FragmentActivity?, images: List<ViewerPhoto>?) {
    // A null activity or list returns before any listener is set, so an earlier listener stays in
    // place.
    if (activity == null || images == null) return
    setOnImageClickListener(object : NineGridView.OnImageClickListener {
        override fun onImageClick(position: Int, view: View) {
            // The tapped position and view let the viewer open at that image. This takes
            // ViewerPhoto items, while preview takes plain URL strings through imageUrls2.
            ViewerHelper.Builder()
                .imageUrls(images)
                .build()
                .show(activity, position, view)
        }
    })
}

/**
 * 查看大图预览
 *
 * @param activity 当前Activity
 * @param images
 */
fun NineGridView.preview(activity: FragmentActivity?, images: List<String>?) {
    if (activity == null || images == null) return
    setOnImageClickListener(object : NineGridView.OnImageClickListener {
        override fun onImageClick(position: Int, view: View) {
            ViewerHelper.Builder()
                .imageUrls2(images)
                .build()
                .show(activity, position, view)
        }
    })
}

/**
 *
 * @receiver SampleCoverVideo 预览本地视频
 */
fun SampleCoverVideo.previewVideo(activity: FragmentActivity, coverUrl: String?, videoUrl: String?) {
    if (videoUrl.isNullOrEmpty()) return
    // throttleClick filters rapid repeat taps, and post defers the work to the view's message
    // queue.
    surfaceContainer.throttleClick {
        post {
            onVideoPause()
            ViewerHelper.Builder()
                .videos(coverUrl, videoUrl)
                .onRelease { path, _ ->
                    val realPath = PathUtils.absolutePath(videoUrl)
                    // Inline playback resumes only if the viewer released this same video,
                    // compared after resolving videoUrl with PathUtils.absolutePath.
                    if (realPath == path) onVideoResume()
                }
                .build()
                .show(activity, this@previewVideo)
        }
    }
}
