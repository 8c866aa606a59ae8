package com.welmenia.media.style.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.therouter.TheRouter
import com.welmenia.media.internal.AppActivity

/**
 * The activities of the app's screens. Their routed fields are filled from the intent before
 * their own onCreate goes on.
 */
open class BaseActivity : AppActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the routed fields are set before a subclass's code that
        // follows its own super call reads them.
        TheRouter.inject(this)
    }
}
