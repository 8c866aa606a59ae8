/*
 * Holds one process-wide map from a jump content type string to a navigation index, plus the
 * currently selected index; -1 stands for unknown in both.
 */
package com.welmenia.media.utils

import java.util.concurrent.ConcurrentHashMap

object NavigationIndexHelper {

    private val mNavigationMap = ConcurrentHashMap<String, Int>()

    private var mSelectedIndex = -1

    fun addIndex(jumpContentType: String, value: Int) {
        // The first value for a key wins, and later adds for the same key are ignored.
        if (!mNavigationMap.containsKey(jumpContentType)) {
            mNavigationMap[jumpContentType] = value
        }
    }

    fun getIndex(jumpContentType: String): Int {
        return mNavigationMap[jumpContentType] ?: -1
    }

    fun addSelected(index: Int) {
        this.mSelectedIndex = index
    }

    fun getSelected(): Int {
        return this.mSelectedIndex
    }
}
