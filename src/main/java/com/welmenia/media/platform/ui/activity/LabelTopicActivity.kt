/*
 * Hosts the list of one kind of post filtered by a label, under a title written as #label#. The
 * list route comes from listPath using the injected jumpType.
 */
package com.welmenia.media.platform.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformFragmentHostBinding
import com.welmenia.media.style.base.BaseActivity

/**
 * The posts under a label: reports for jumpType 2, social posts for 3, appeals otherwise.
 */
class LabelTopicActivity : BaseActivity(R.layout.platform_fragment_host) {
    private val binding by viewBinding<PlatformFragmentHostBinding>()

    @JvmField
    var mTitle: String? = null

    /**
     * Without an injected jumpType, this defaults to 3, the social list.
     */
    @JvmField
    var mJumpType = 3

    @JvmField
    var mLabelId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle("#${mTitle.orEmpty()}#")
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            val fragment = TheRouter.build(listPath(mJumpType)).withString("labelId", mLabelId)
                .withBoolean("isClicked", false).createFragment<Fragment>()!!
            supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        }
    }
}

/** The list route of a kind of post. */
internal fun listPath(type: Int) = when (type) {
    // Any type other than 2 or 3, such as 1, maps to the appeal list. PlatformSearchActivity uses
    // the same mapping.
    2 -> "/platform/report"
    3 -> "/platform/social"
    else -> "/platform/apply"
}
