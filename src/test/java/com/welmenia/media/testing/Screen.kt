package com.welmenia.media.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** The texts of the visible text views under view, in layout order. */
fun visibleTexts(view: View): List<String> {
    // A hidden view adds nothing, and neither do its children.
    if (!view.isShown) return emptyList()
    // Blank texts are left out.
    val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
    val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
    return listOfNotNull(own) + children.orEmpty()
}

/** Draws the activity's window into a PNG file. */
fun Activity.savePng(file: File) {
    val root = window.decorView
    // createBitmap rejects a zero width or height, which a window not yet laid out has, so each
    // side is at least 1.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality of 100 has no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
