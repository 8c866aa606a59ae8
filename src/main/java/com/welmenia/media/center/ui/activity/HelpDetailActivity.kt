/*
 * Shows one help entry from its intent extras: the title goes into the light title bar and the
 * content is rendered as HTML. A missing extra shows as empty text.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityHelpDetailBinding
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity

/**
 * A help entry (/center/helpDetails): its title over its content.
 */
class HelpDetailActivity : BaseActivity(R.layout.center_activity_help_detail) {

    private val binding by viewBinding<CenterActivityHelpDetailBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, intent.getStringExtra(KEY_TITLE).orEmpty())
        // Compact mode parses the content as HTML, so tags in it format the text instead of
        // appearing literally.
        binding.tvContent.text = HtmlCompat.fromHtml(intent.getStringExtra(KEY_CONTENT).orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    companion object {
        const val PATH = "/center/helpDetails"
        const val KEY_TITLE = "title"
        const val KEY_CONTENT = "content"
    }
}
