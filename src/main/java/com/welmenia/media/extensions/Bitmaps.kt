package com.welmenia.media.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** The whole view drawn into a bitmap, measured at its laid-out size (wrap-content height when not laid out). */
fun View.view2bitmap(): Bitmap {
    // A view not yet laid out is measured at exactly the screen width and any height, then laid
    // out at the origin, so the bitmap holds all its content.
    if (width == 0 || height == 0) {
        measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
    // createBitmap takes no zero size, so an empty view gives a 1×1 bitmap.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** What the view shows now (its visible part, scrolled as it is), or null before it is laid out. */
fun View.snapshotVisible(): Bitmap? {
    if (width == 0 || height == 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // draw() paints the content at its scrolled position; shifting back by the scroll puts the
    // visible part at the bitmap's origin.
    canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
    draw(canvas)
    return bitmap
}
