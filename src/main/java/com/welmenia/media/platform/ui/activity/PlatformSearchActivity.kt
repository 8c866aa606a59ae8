/*
 * Searches one kind of post by keyword and puts the matching list fragment into the container.
 * Each search builds a new fragment from listPath and the trimmed keyword and replaces the
 * previous one. An injected keyword runs a search at once.
 */
package com.welmenia.media.platform.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.platform.R
import com.welmenia.media.platform.databinding.PlatformSearchBinding
import com.welmenia.media.style.base.BaseActivity

/**
 * Searches one kind of post (jumpType: 1 appeals, 2 reports, 3 social posts) by keyword; each
 * search shows a fresh list.
 */
class PlatformSearchActivity : BaseActivity(R.layout.platform_search) {
    private val binding by viewBinding<PlatformSearchBinding>()

    @JvmField
    var mKeyword: String? = null

    @JvmField
    var mJumpType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.etSearch.setText(mKeyword)
        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        binding.tvSearch.throttleClick { search() }
        if (!mKeyword.isNullOrEmpty()) search()
    }

    private fun search() {
        // The trimmed text becomes the keyword, so a blank entry stops here.
        mKeyword = binding.etSearch.text.toString().trim()
        if (mKeyword.isNullOrEmpty()) return
        val fragment = TheRouter.build(listPath(mJumpType)).withString("keyword", mKeyword)
            .createFragment<Fragment>()!!
        // replace discards the previous result list instead of stacking a new one on top.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
