/*
 * Offers a back press to a list of fragments, starting with the last one. Only fragments that are
 * resumed, visible, have userVisibleHint set and implement FragmentUtils.OnBackClickListener are
 * asked.
 */
package com.welmenia.media.utils

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils

object FragmentBackPressUtils {

    fun dispatchBackPress(fragments: List<Fragment>): Boolean {
        if (fragments.isEmpty()) {
            // An empty list reports the press as handled.
            return true
        }
        for (i in fragments.size - 1 downTo 0) {
            val fragment = fragments[i]
            if (!fragment.isResumed) {
                continue
            }
            if (!fragment.isVisible) {
                continue
            }
            if (!fragment.userVisibleHint) {
                continue
            }
            if (fragment !is FragmentUtils.OnBackClickListener) {
                continue
            }
            if (fragment.onBackClick()) {
                return true
            }
        }
        // False means no eligible fragment returned true from onBackClick.
        return false
    }
}
