/*
 * Shows a page's full-screen video by adding its view over the activity's decor FrameLayout and
 * removes it when the page hides it; mCustomView and its callback carry the state between the two
 * calls. Location requests are answered at once, with no prompt.
 */
package com.welmenia.media.style.webview.client

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welmenia.media.extensions.getActivity
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient

/**
 * A page's full-screen video is shown over the whole window until the page leaves full screen;
 * pages may ask for the location (the settings enable geolocation).
 */
open class DefaultX5WebChromeClient(val context: Context) : WebChromeClient() {

    private var mCustomView: View? = null
    private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        val decor = context.getActivity()?.window?.decorView as? FrameLayout
        // With no view, no FrameLayout decor or a video already shown, the page is told at once
        // that the view is hidden, so it does not wait for one.
        if (view == null || decor == null || mCustomView != null) {
            callback?.onCustomViewHidden()
            return
        }
        mCustomView = view
        mCustomViewCallback = callback
        decor.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onHideCustomView() {
        val view = mCustomView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        mCustomView = null
        // The page's callback runs only after the view has left the window. Both fields are
        // cleared, so the next show is accepted and a repeated hide returns early.
        mCustomViewCallback?.onCustomViewHidden()
        mCustomViewCallback = null
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissionsCallback?
    ) {
        callback?.invoke(origin, true, false)
    }
}
