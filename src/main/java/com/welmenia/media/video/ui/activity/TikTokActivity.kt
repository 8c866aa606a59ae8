/*
 * Hosts the vertical feed fragment. On first creation it builds the /video/detail_tiktok fragment
 * through TheRouter, passes its own jumpId and component id as string extras, and puts the
 * fragment in the container view.
 */
package com.welmenia.media.video.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.JUMP_ID
import com.welmenia.media.style.common.JUMP_NODE_COMPONENT_CONTENT_ID
import com.welmenia.media.video.R
import com.welmenia.media.video.databinding.VideoActivityTiktokBinding

/**
 * 竖屏短视频: the vertical feed (/video/detail_tiktok) of component mNodeComponentContentId,
 * opened at video mJumpId.
 */
class TikTokActivity : BaseActivity(R.layout.video_activity_tiktok) {

    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mNodeComponentContentId: String? = null

    private val binding by viewBinding<VideoActivityTiktokBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarTransparentCompat(binding.titleBar)
        // Only on a fresh start: after recreation the fragment manager restores the fragment, so
        // replacing it again would drop the restored one and load the feed anew.
        if (savedInstanceState == null) {
            TheRouter.build("/video/detail_tiktok")
                .withString(JUMP_ID, mJumpId)
                .withString(JUMP_NODE_COMPONENT_CONTENT_ID, mNodeComponentContentId)
                .createFragment<Fragment>()
                ?.let { supportFragmentManager.beginTransaction().replace(R.id.container, it).commit() }
        }
    }
}
