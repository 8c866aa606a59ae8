/*
 * Builds a details page's bottom bar in code: a weighted comment entry followed by four fixed-size
 * icon slots. The screen first calls setActivity and setContent, then pushes the collect, like and
 * comment states it loads. Each setter stores its value and calls showState, which redraws the
 * entry text, the badges and the tints from the fields. Taps read the same fields, and the back
 * end's answers feed back through the setters.
 */
package com.welmenia.media.style.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.theme.SkinTheme

/**
 * The bar under a details page: a comment entry that opens the comment input, then the comment
 * count (what it does is the page's, setOnComment), collect, like with its count, and share.
 * Collecting and liking need a signed-in user and switch on and off through the back end.
 */
class BottomToolViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Read once from btv_dark. It picks the entry's background and text colour, the icons'
     * inactive tint and the comment dialog's theme.
     */
    private val dark: Boolean
    private val input = TextView(context)
    private val comment = icon(R.drawable.ic_comment)
    private val collect = icon(R.drawable.ic_collect)
    private val like = icon(R.drawable.ic_like)
    private val share = icon(R.drawable.ic_share)

    /**
     * Until setActivity is called, taps on the entry, collect, like and share return without doing
     * anything.
     */
    private var activity: FragmentActivity? = null
    private var contentId: String? = null
    private var title: String? = null
    private var contentType = 0
    private var shareModel: ShareModel? = null
    private var isCollect = false
    private var isLike = false
    private var likeCount = 0
    private var commentCount = 0
    /**
     * Starts true, so the entry says the user can write a comment until setCommentStatus says
     * otherwise.
     */
    private var isComment = true
    private var onComment: (() -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BottomToolViewGroup)
        dark = a.getBoolean(R.styleable.BottomToolViewGroup_btv_dark, false)
        a.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The same 12dp is used for the bar's left edge and for the entry's inner sides. The right
        // edge gets only 4dp, because the last icon already sits in a 44dp slot.
        val horizontalPadding = 12f.dp2px().toInt()
        setPadding(horizontalPadding, 8f.dp2px().toInt(), 4f.dp2px().toInt(), 8f.dp2px().toInt())

        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        input.gravity = Gravity.CENTER_VERTICAL
        input.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        input.setBackgroundResource(if (dark) R.drawable.rect_comment_input_dark_bg else R.drawable.rect_comment_input_light_bg)
        input.setTextColor(if (dark) R.color.lightGray.toColorInt() else R.color.app_main_text_color_40.toColorInt())
        // A zero width with weight 1 lets the entry take all the space the four 44dp icons leave.
        // On a 360dp bar that is 360 - 16 - 176 = 168dp.
        addView(input, LayoutParams(0, 36f.dp2px().toInt(), 1f))
        listOf(comment, collect, like, share).forEach { addView(it, LayoutParams(44f.dp2px().toInt(), 36f.dp2px().toInt())) }

        input.throttleClick { writeComment() }
        comment.throttleClick { onComment?.invoke() }
        collect.throttleClick { toggleCollect() }
        like.throttleClick { toggleLike() }
        share.throttleClick { activity?.let { thirdShareForId(it, contentId, shareModel, contentType = contentType) } }
        // Drawn once at creation, so the bar shows hidden badges and untinted icons before any
        // status arrives.
        showState()
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /** The content the bar acts on: its id, title, type as the back end counts it, and what sharing sends. */
    fun setContent(contentId: String?, title: String?, contentType: Int, shareModel: ShareModel?) {
        this.contentId = contentId
        this.title = title
        this.contentType = contentType
        this.shareModel = shareModel
    }

    fun setCollectStatus(isCollect: Boolean) {
        this.isCollect = isCollect
        showState()
    }

    fun setLikeStatus(isLike: Boolean, likeCount: Int) {
        this.isLike = isLike
        this.likeCount = likeCount
        showState()
    }

    /** The comment count, and whether the content takes comments (else the entry says comments are closed). */
    fun setCommentStatus(commentCount: Int, isComment: Boolean) {
        this.commentCount = commentCount
        this.isComment = isComment
        showState()
    }

    fun setOnComment(action: () -> Unit) {
        onComment = action
    }

    private fun writeComment() {
        val activity = activity ?: return
        if (!isComment) {
            toast(R.string.txt_canot_comment.toText())
            return
        }
        // On success only the local count goes up by one, from 12 to 13 for example; the back
        // end's count is not read again.
        BottomInputDialog.comment(activity, contentId, title.orEmpty(), contentType, if (dark) ThemeStyle.DARK else ThemeStyle.LIGHT) {
            commentCount++
            showState()
            toast(R.string.txt_comment_success.toText())
        }
    }

    private fun toggleCollect() {
        val activity = activity ?: return
        val id = contentId ?: return
        // The current isCollect is sent, and the state the callback returns replaces it, so the
        // icon follows the back end's answer.
        activity.withLogin {
            DefaultApiRepository.instance.updateCollect(activity, id, contentType, isCollect) { collected ->
                setCollectStatus(collected)
            }
        }
    }

    private fun toggleLike() {
        val activity = activity ?: return
        val id = contentId ?: return
        activity.withLogin {
            // The callback gives only the new count, and the liked state is flipped here. Liked
            // with 5 becomes not liked with the count returned.
            DefaultApiRepository.instance.updateLike(activity, id, contentType, isLike) { count ->
                setLikeStatus(!isLike, count)
            }
        }
    }

    private fun showState() {
        input.text = (if (isComment) R.string.kit_write_comment else R.string.kit_comment_closed).toText()
        comment.count = commentCount
        like.count = likeCount
        // The comment and share icons always use the inactive colour; only collect and like light
        // up.
        comment.tint(false)
        collect.tint(isCollect)
        like.tint(isLike)
        share.tint(false)
    }

    private fun icon(@DrawableRes res: Int) = IconView(context, res)

    /** An icon with a small count at its top right (no count while it is 0). */
    private inner class IconView(context: Context, @DrawableRes res: Int) : FrameLayout(context) {
        private val image = AppCompatImageView(context).apply {
            setImageResource(res)
            scaleType = ImageView.ScaleType.CENTER
        }
        private val badge = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            visibility = View.GONE
        }

        var count = 0
            set(value) {
                field = value
                // Counts above 9999 are shown in tens of thousands, rounded down: 12345 shows
                // "1w+" and 9999 shows "9999". A count of 0 or less hides the badge.
                badge.text = if (value > 9999) "${value / 10000}w+" else value.toString()
                badge.visibility = if (value > 0) View.VISIBLE else View.GONE
            }

        init {
            addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        }

        fun tint(active: Boolean) {
            val color = when {
                // An active icon takes the skin's primary colour in both the dark and the light
                // bar.
                active -> SkinTheme.colorPrimary()
                dark -> Color.WHITE
                else -> R.color.app_main_text_color_60.toColorInt()
            }
            ImageViewCompat.setImageTintList(image, ColorStateList.valueOf(color))
            badge.setTextColor(color)
        }
    }
}
