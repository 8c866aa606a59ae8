/*
 * Switches between three list fragments under tabs. Each fragment is created only the first time
 * its tab is shown, and afterwards the fragments are hidden and shown in a single child
 * transaction. current is the index of the shown tab, and publish and search pass current + 1 as
 * the kind, so indexes 0, 1 and 2 map to kinds 1, 2 and 3. On each resume the shown list reloads
 * its first page.
 */
package com.welmenia.media.platform.ui.fragment.main

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformHolderBinding
import com.welmenia.media.platform.ui.fragment.PlatformListFragment
import com.welmenia.media.provider.platform.startPlatformApply
import com.welmenia.media.provider.platform.startPlatformPublish
import com.welmenia.media.provider.platform.startPlatformReport
import com.welmenia.media.provider.platform.startPlatformSearch
import com.welmenia.media.theme.SkinTheme

/**
 * The citizens' platform tab: appeals, reports and social posts, the one platform_type names
 * (1, 2, 3) shown first; publish opens the appeal form on appeals, the report form on the others;
 * search looks through the shown kind.
 */
class PlatFormHolderFragment : BaseFragment(R.layout.platform_holder) {
    private val binding by viewBinding<PlatformHolderBinding>()

    @JvmField
    var mPlatformType = 1

    /**
     * Slots filled lazily by show; a null slot means that tab was never opened.
     */
    private val pages = arrayOfNulls<Fragment>(3)
    private var current = 0

    override fun init() {
        val tabs = listOf(binding.tabApply, binding.tabReport, binding.tabSocial)
        tabs.forEachIndexed { index, tab -> tab.throttleClick { show(index) } }
        binding.btnPublish.throttleClick { requireActivity().startPlatformPublish(current + 1) }
        binding.ivSearch.throttleClick {
            startPlatformSearch { withInt("jumpType", current + 1) }
        }
        // mPlatformType is clamped into range, so 0 opens appeals and 7 opens social posts.
        show((mPlatformType - 1).coerceIn(0, 2))
    }

    override fun onResume() {
        super.onResume()
        (pages[current] as? PlatformListFragment)?.takeIf { it.view != null }?.refresh()
    }

    private fun show(index: Int) {
        current = index
        listOf(binding.tabApply, binding.tabReport, binding.tabSocial).forEachIndexed { i, tab ->
            tab.setTextColor(if (i == index) SkinTheme.colorPrimary() else resources.getColor(R.color.app_main_text_color_60, null))
        }
        val transaction = childFragmentManager.beginTransaction()
        // Every existing page is hidden first, so only the chosen one ends up visible.
        pages.forEach { page -> page?.let { transaction.hide(it) } }
        val page = pages[index] ?: when (index) {
            0 -> startPlatformApply { }
            1 -> startPlatformReport { }
            else -> TheRouter.build("/platform/social").createFragment<Fragment>()!!
        }.also { pages[index] = it; transaction.add(R.id.container, it) }
        // commitNow applies the change at once, so the shown page exists before any later call
        // such as the refresh in onResume.
        transaction.show(page).commitNow()
    }
}
