package com.welmenia.media.style.base

import androidx.annotation.LayoutRes
import com.welmenia.media.internal.AppActivity

/**
 * The activities of the app's screens.
 */
open class BaseActivity : AppActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
