package com.welmenia.media.style.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.theme.SkinTheme

/**
 * The follow button: "关注" filled with the theme colour while not following, "已关注" outlined in
 * grey while following. A change of state plays a short press animation; isStartAnimator tells
 * whether the last setFollowState changed the state (and so played it).
 */
class FollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var isStartAnimator = false
        private set

    /**
     * null until the first setFollowState, so the first call sets the look without animating.
     */
    private var following: Boolean? = null

    init {
        gravity = Gravity.CENTER
        // One line that fits "已关注" in the narrowest (56dp) follow slot.
        setSingleLine()
        textSize = 12f
        val horizontalPadding = 4f.dp2px().toInt()
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        // Starts with the not-following look, but following stays null.
        show(false)
    }

    fun setFollowState(isFollow: Boolean) {
        isStartAnimator = following != null && following != isFollow
        following = isFollow
        show(isFollow)
        if (isStartAnimator) {
            // Cancelling first lets a quick second change start from the current scale instead of
            // stacking.
            animate().cancel()
            // Shrinks to 85% and back, 100 ms each way, 200 ms in all.
            animate().scaleX(0.85f).scaleY(0.85f).setDuration(100).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }.start()
        }
    }

    private fun show(isFollow: Boolean) {
        val primary = SkinTheme.colorPrimary()
        val grey = R.color.app_main_text_color_40.toColorInt()
        text = (if (isFollow) R.string.kit_followed else R.string.kit_follow).toText()
        setTextColor(if (isFollow) grey else Color.WHITE)
        background = GradientDrawable().apply {
            cornerRadius = 14f.dp2px()
            // The stroke is at least 1 px, so it still shows where 1dp rounds down to 0.
            if (isFollow) setStroke(1f.dp2px().toInt().coerceAtLeast(1), grey) else setColor(primary)
        }
    }
}
