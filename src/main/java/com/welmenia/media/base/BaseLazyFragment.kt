package com.welmenia.media.base

import androidx.annotation.LayoutRes

/**
 * A fragment that loads its content when first shown: lazyInit() runs on the first resume in which
 * the fragment is not hidden, once per view.
 */
abstract class BaseLazyFragment : BaseFragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private var loaded = false

    /** Loads the content; called once per view, when the fragment is first shown. */
    abstract fun lazyInit()

    override fun onResume() {
        super.onResume()
        loadIfShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not call onResume, so the load is tried here as well. It
        // is tried only while resumed, so a fragment shown earlier waits for onResume.
        if (isResumed) loadIfShown()
    }

    private fun loadIfShown() {
        if (!loaded && !isHidden && view != null) {
            loaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view needs its content again, so the next time it is shown it loads once more.
        loaded = false
    }
}
