package com.welmenia.media.internal

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's activities.
 */
open class DarkActivity : AppCompatActivity {
    constructor() : super()
    /**
     * Lets a subclass pass its layout, which the activity then sets as its content view.
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
