package com.welmenia.media.style.webview.client

import android.content.Context

/**
 * A news detail's body: full-screen video and location as in any page.
 */
class DetailsX5WebChromeClient(context: Context) : DefaultX5WebChromeClient(context)
