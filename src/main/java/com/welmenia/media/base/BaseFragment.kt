package com.welmenia.media.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter

/**
 * The fragments of the app's screens: the layout given is the fragment's view, init() sets it up
 * once it is made, and back presses reach onBackClick() (true when the fragment used the press).
 */
abstract class BaseFragment : Fragment, FragmentUtils.OnBackClickListener {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Injection runs here, before the view exists, so the routed fields are already set when
     * init() runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the routed fields from the arguments.
        TheRouter.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again for each new view, for example when the fragment comes back from the back
        // stack, so init() must tolerate repeats.
        init()
    }

    /** Sets up the view; called each time the view is made. */
    abstract fun init()

    /**
     * By default no fragment uses the back press.
     */
    override fun onBackClick(): Boolean = false

    /** A transparent status bar with dark icons over the title bar, which is kept below it. */
    protected fun showTitleBarTransparentDarkFontCompat(titleBar: View?) {
        // None of these settings take effect until init() is called at the end of the chain.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            titleBar?.let { titleBar(it) }
        }.init()
    }
}
