/*
 * A rounded image view whose measured height follows its measured width and the ratio from
 * setRatio; without a positive ratio it measures as usual.
 */
package com.welmenia.media.imageviewcustomize

import android.content.Context
import android.util.AttributeSet

/**
 * A rounded image view that keeps a width to height ratio: its height follows its width.
 */
class CustomEXImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundCornerImageView(context, attrs, defStyleAttr) {
    private var ratioWidth = 0f
    private var ratioHeight = 0f

    fun setRatio(width: Float, height: Float) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratioWidth > 0 && ratioHeight > 0) {
            // Height is width times ratioHeight over ratioWidth, truncated: width 300 at 16:9
            // gives 168.75, so 168.
            setMeasuredDimension(measuredWidth, (measuredWidth * ratioHeight / ratioWidth).toInt())
        }
    }
}
