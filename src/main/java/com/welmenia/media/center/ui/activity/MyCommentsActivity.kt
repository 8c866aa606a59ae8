/*
 * Shows the user's comments in a ViewPager2 under a title bar whose right button toggles an edit
 * mode. The mode lives in `notEditing`, and each change is posted on the LiveEventBus key
 * "my_comment_edit". The posted Boolean is the new `notEditing` value, so true means editing has
 * ended. Selecting any page forces the mode back to not editing.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityMyCommentsBinding
import com.welmenia.media.center.ui.adapter.MyCommentsPagerAdapter
import com.welmenia.media.coroutines.onClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.theme.SkinTheme

@PageTypeWhitelist
@PageWhitelist
class MyCommentsActivity : BaseActivity(R.layout.center_activity_my_comments) {

    data class TabItem(val type: Int, val title: String)

    private val binding: CenterActivityMyCommentsBinding by viewBinding()

    /**
     * Only the titles are read, to label the tab strip, so one entry gives one label.
     */
    private val tabs = listOf(
        TabItem(5, R.string.center_all_comments.toText()),
    )

    /**
     * Shared by the click handler and the page callback, and both must keep it in step with the
     * button text.
     */
    private var notEditing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_my_comment.toText())
        // Each tap flips the mode: from the initial true, a tap sets false, shows cancel and posts
        // false; the next tap restores true, shows edit and posts true.
        binding.titleBar.rightView.onClick {
            if (!notEditing) {
                notEditing = true
                binding.titleBar.rightView.text = getString(R.string.center_edit)
                LiveEventBus.get("my_comment_edit", Boolean::class.java)
                    .post(true)
            } else {
                notEditing = false
                binding.titleBar.rightView.text = getString(R.string.cancel)
                LiveEventBus.get("my_comment_edit", Boolean::class.java)
                    .post(false)
            }
        }
        // The strip is hidden but still gets colours and is bound to the pager below.
        binding.tabLayout.visibility = View.GONE
        binding.tabLayout.setIndicatorColor(SkinTheme.colorPrimary())
        binding.tabLayout.setTextSelectColor(SkinTheme.colorPrimary())
        binding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager2.adapter =
            MyCommentsPagerAdapter(this)
        binding.tabLayout.setViewPager(
            binding.viewPager2,
            tabs.map { it.title }.toTypedArray()
        )
        // Posts true on every selection, even when editing was already off, so listeners reset on
        // each page change.
        binding.viewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                notEditing = true
                binding.titleBar.rightView.text = getString(R.string.center_edit)
                LiveEventBus.get("my_comment_edit", Boolean::class.java)
                    .post(true)
            }
        })
    }
}
