/*
 * Clips the image view's drawing to a rounded rectangle the size of the view before the normal
 * draw; a radius of 0 or less draws unclipped.
 */
package com.welmenia.media.imageviewcustomize

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welmenia.media.extensions.dp2px

/**
 * An image view whose corners are rounded by radius pixels (4dp by default).
 */
open class RoundCornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var radius: Float = 4f.dp2px()
        set(value) {
            field = value
            // Redraws so a new radius shows at once.
            invalidate()
        }
    /**
     * Path and rect are reused and rebuilt from the current size on every draw, so a resized view
     * needs no extra step.
     */
    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        if (radius > 0) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
            // The clip is set before super.onDraw, so everything the parent draws falls inside the
            // rounded path.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
