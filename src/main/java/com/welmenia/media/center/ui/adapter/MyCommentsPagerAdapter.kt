package com.welmenia.media.center.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welmenia.media.center.ui.fragment.MyCommentsFragment

/**
 * The pages of "my comments", one per kind the screen's tabs list; there is one, all comments
 * (type 5).
 */
class MyCommentsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Each entry makes one page and is passed to it as the list's type.
     */
    private val types = listOf(5)

    override fun getItemCount(): Int = types.size

    override fun createFragment(position: Int): Fragment = MyCommentsFragment.newInstance(types[position])
}
