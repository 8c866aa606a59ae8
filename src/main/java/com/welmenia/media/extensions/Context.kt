package com.welmenia.media.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

fun applicationContext(): Context = Utils.getApp().applicationContext

/** The activity a context belongs to, or null. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

/** The height of the status bar and a title bar together, in pixels. */
fun Context.getStatusBarAndTitleHeight(): Int =
    BarUtils.getStatusBarHeight() + resources.getDimensionPixelSize(com.welmenia.media.style.R.dimen.title_bar_height)

fun toast(s: CharSequence?) {
    if (!s.isNullOrEmpty()) ToastUtils.showShort(s)
}

fun CharSequence.longToast() {
    ToastUtils.showLong(this)
}
