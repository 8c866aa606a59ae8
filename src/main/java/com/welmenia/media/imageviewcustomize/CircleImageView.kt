/*
 * Clips the image to a circle by giving the parent's corner radius half the view's shorter side
 * before each draw.
 */
package com.welmenia.media.imageviewcustomize

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * An image view drawn as a circle.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundCornerImageView(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        // A 100 by 100 view gets radius 50, a circle; a 100 by 60 view gets radius 30, a capsule.
        radius = minOf(width, height) / 2f
        super.onDraw(canvas)
    }
}
