package com.welmenia.media.style.widget.superLike

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.R
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.theme.SkinTheme
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A like button made of root (the tap target), ivLike and tvLike (the count). type is the kind of
 * thing liked as the back end counts it. Once built, a tap of a signed-in user likes the content:
 * the back end records it, the icon takes the theme colour, the count goes up by one and onLiked
 * gets the new count; with isVisibleFrame a "+1" also floats up from the icon. Content already
 * liked stays liked.
 */
class SuperLike @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val root: View,
    private val type: Int,
    private var isLike: Boolean,
    likeCount: Int?,
    private val ivLike: ImageView,
    private val tvLike: TextView,
    private val isVisibleFrame: Boolean = true,
) {
    /**
     * A missing count starts at 0, which show() displays as the "like" label.
     */
    private var count = likeCount ?: 0

    /** btype is the business the content belongs to, title its title. */
    fun build(dataId: String?, title: String?, btype: Int, onLiked: (Int) -> Unit) {
        // Paints the starting state before any tap.
        show()
        root.throttleClick {
            // A tap on content already liked, or with no id, is ignored and no request is sent.
            if (isLike || dataId.isNullOrEmpty()) return@throttleClick
            activity.withLogin {
                activity.lifecycleScope.launch {
                    // A network or parsing failure becomes null and falls through to the failure
                    // toast.
                    val result = runCatching {
                        Spider.instance.create(LikeService::class.java)
                            .like(LikeParam(dataId, type, btype, title).toJsonBody()).await()
                    }.getOrNull()
                    if (result?.isSuccess == true) {
                        // State changes only after the back end confirms, so a failed request
                        // leaves the icon and count as they were.
                        isLike = true
                        count++
                        show()
                        bounce()
                        onLiked(count)
                    } else {
                        // The back end's message is used unless it is missing or empty.
                        toast(result?.msg?.takeIf { it.isNotEmpty() } ?: R.string.kit_like_failed.toText())
                    }
                }
            }
        }
    }

    private fun show() {
        // Liked takes the theme colour, and not liked a 60% text colour. The icon and the count
        // always share one colour.
        val color = if (isLike) SkinTheme.colorPrimary() else R.color.app_main_text_color_60.toColorInt()
        ImageViewCompat.setImageTintList(ivLike, ColorStateList.valueOf(color))
        ivLike.isSelected = isLike
        tvLike.setTextColor(color)
        // Zero shows the "like" label instead of "0".
        tvLike.text = if (count > 0) count.toString() else R.string.kit_like.toText()
    }

    private fun bounce() {
        // Grows to 130% and back, 120ms each way.
        ivLike.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).withEndAction {
            ivLike.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        }.start()
        if (isVisibleFrame) floatPlusOne()
    }

    /** "+1" rising from the icon and fading, drawn over the page. */
    private fun floatPlusOne() {
        // Without a FrameLayout content view, the "+1" is skipped and the rest of the like still
        // happens.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) as? FrameLayout ?: return
        val iconAt = IntArray(2).also { ivLike.getLocationInWindow(it) }
        val contentAt = IntArray(2).also { content.getLocationInWindow(it) }
        val plus = TextView(activity).apply {
            text = "+1"
            setTextColor(SkinTheme.colorPrimary())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Window coordinates minus the content's own offset give the icon's place inside
            // content, e.g. icon at y 900 and content at y 80 puts "+1" at 820.
            x = (iconAt[0] - contentAt[0]).toFloat()
            y = (iconAt[1] - contentAt[1]).toFloat()
        }
        content.addView(plus, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Rises 40dp and fades over 600ms, then removes itself so the labels don't pile up.
        plus.animate().translationYBy(-40f.dp2px()).alpha(0f).setDuration(600)
            .withEndAction { content.removeView(plus) }.start()
    }

    /**
     * Serialised as the request body. title may be null.
     */
    private data class LikeParam(val contentId: String, val type: Int, val btype: Int, val title: String?)

    private interface LikeService {
        @POST("api/interact/client/like/add")
        fun like(@Body body: RequestBody): Deferred<BaseModel<Any?>>
    }
}
