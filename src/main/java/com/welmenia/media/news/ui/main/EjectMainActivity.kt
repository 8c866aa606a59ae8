/*
 * A standalone screen for one column shows the injected title in its title bar and hosts the
 * fragment that generateTypeFragment builds from the four injected fields. The injected fields
 * have to be set before onCreate reads them.
 */
package com.welmenia.media.news.ui.main

import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityEjectBinding
import com.welmenia.media.news.ui.generateTypeFragment
import com.welmenia.media.style.base.BaseActivity

/**
 * A top-level column opened on its own (/news/columnEject): its title, and the page its content
 * type gives (generateTypeFragment).
 */
class EjectMainActivity : BaseActivity(R.layout.news_activity_eject) {
    @JvmField
    var jumpId: String? = null

    @JvmField
    var jumpUrl: String? = null

    @JvmField
    var jumpTitle: String? = null

    @JvmField
    var jumpContentType: String? = null

    private val binding: NewsActivityEjectBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.titleView.text = jumpTitle
        // Only on first creation: after a recreation the fragment manager restores the hosted
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.add(
                supportFragmentManager,
                generateTypeFragment(jumpContentType, jumpId, jumpUrl, jumpTitle),
                R.id.container
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Hosted fragments get the back press first; the activity handles it only when none of
        // them consumes it.
        if (!FragmentUtils.dispatchBackPress(supportFragmentManager)) super.onBackPressed()
    }
}
