package com.welmenia.media.center.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welmenia.media.center.ui.fragment.CenterFragment
import com.welmenia.media.center.ui.fragment.EditUserInfoFragment
import com.welmenia.media.style.base.BaseActivity

/**
 * Hosts one of the centre's pages full screen (/center/FragmentContainer): fragment_type picks it,
 * fragment_data becomes its arguments. An unknown type closes the screen.
 */
class FragmentContainerActivity : BaseActivity() {

    /**
     * The default of 0 matches no type, so starting the screen without fragment_type closes it.
     */
    @JvmField
    var fragmentType: Int = 0

    @JvmField
    var fragmentData: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself. Adding another here
        // would stack a second copy.
        if (savedInstanceState != null) return
        val fragment = createFragment() ?: run {
            finish()
            return
        }
        // With no fragment_data, the fragment gets no arguments.
        fragment.arguments = fragmentData
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }

    private fun createFragment(): Fragment? = when (fragmentType) {
        TYPE_CENTER -> CenterFragment()
        TYPE_EDIT_USER_INFO -> EditUserInfoFragment()
        else -> null
    }

    companion object {
        const val PATH = "/center/FragmentContainer"
        const val KEY_TYPE = "fragment_type"
        const val KEY_DATA = "fragment_data"

        /** The personal centre. */
        const val TYPE_CENTER = 1

        /** Completing the profile after signing up; fragment_data holds the phone (and password). */
        const val TYPE_EDIT_USER_INFO = 2
    }
}
