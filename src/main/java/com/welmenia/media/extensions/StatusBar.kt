/*
 * Sets the status bar through ImmersionBar's builder, whose settings take effect only when init()
 * runs.
 */
package com.welmenia.media.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import com.gyf.immersionbar.ImmersionBar
import com.welmenia.media.base.Style

/**
 * Draws the status bar in the given style and keeps titleBar below it.
 */
fun Activity.applyStatusBar(style: Style, titleBar: View?, darkFont: Boolean = false, @ColorInt statusColor: Int = 0) {
    ImmersionBar.with(this).apply {
        when (style) {
            Style.Transparent -> transparentStatusBar().statusBarDarkFont(darkFont)
            Style.Dark -> statusBarColorInt(android.graphics.Color.BLACK).statusBarDarkFont(false)
            Style.Light -> statusBarColorInt(android.graphics.Color.WHITE).statusBarDarkFont(true)
            // Only CUSTOM uses statusColor, and darkFont applies only to Transparent and CUSTOM;
            // Dark and Light fix the font colour.
            Style.CUSTOM -> statusBarColorInt(statusColor).statusBarDarkFont(darkFont)
        }
        // A null titleBar leaves the layout untouched.
        titleBar?.let { titleBar(it) }
    }.init()
}
