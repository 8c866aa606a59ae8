package com.welmenia.media.mall.ui

import androidx.lifecycle.LifecycleOwner
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.PageState
import com.welmenia.media.widget.statelayout.StateLayout

/** Shows the view model's page states on stateLayout; loading is shown without running the refresh again. */
internal fun BaseViewModel.showStatesOn(owner: LifecycleOwner, stateLayout: StateLayout) {
    // Any state other than loading, content or empty shows the error view.
    pageState.observe(owner) {
        when (it) {
            // refresh = false keeps the onRefresh block from running again, which would request
            // the goods twice.
            PageState.LOADING -> stateLayout.showLoading(refresh = false)
            PageState.CONTENT -> stateLayout.showContent()
            PageState.EMPTY -> stateLayout.showEmpty()
            else -> stateLayout.showError()
        }
    }
}
