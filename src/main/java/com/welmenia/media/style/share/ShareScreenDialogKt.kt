package com.welmenia.media.style.share

import android.content.Context
import android.graphics.Bitmap
import com.welmenia.media.style.utils.permission.requestPermission

fun screenshotToShare(context: Context, bitmap: Bitmap?) =
    requestPermission("storage") {
        onGranted {
            ShareScreenDialog(context, bitmap).apply {
                setCanceledOnTouchOutside(true)
                show()
            }
        }
        this.cxt = context
        this.explain = true
    }
