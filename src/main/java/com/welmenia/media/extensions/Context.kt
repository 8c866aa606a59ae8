package com.welmenia.media.extensions

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

fun applicationContext(): Context = Utils.getApp().applicationContext

/** The activity a context belongs to, or null; the app's activities are all FragmentActivity ones. */
fun Context.getActivity(): FragmentActivity? {
    var context: Context? = this
    // Walks through wrappers such as a themed context around the activity; an application context
    // or a plain Activity gives null.
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

/** The height of the status bar and a title bar together, in pixels. */
fun Context.getStatusBarAndTitleHeight(): Int =
    BarUtils.getStatusBarHeight() + resources.getDimensionPixelSize(com.welmenia.media.style.R.dimen.title_bar_height)

fun toast(s: CharSequence?) {
    // Null or empty text shows no toast.
    if (!s.isNullOrEmpty()) ToastUtils.showShort(s)
}

fun CharSequence.longToast() {
    ToastUtils.showLong(this)
}
