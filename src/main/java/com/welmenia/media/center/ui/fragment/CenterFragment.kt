/*
 * Builds the personal centre: init wires each entry to a route. onResume redraws the header from
 * UserSaved and, when signed in, refreshes the profile from the back end. In that case the header
 * is drawn twice: first from the stored user, then from the fresh profile once it is saved.
 */
package com.welmenia.media.center.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.center.R
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.databinding.CenterFragmentCenterBinding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The personal centre (/center/CenterFragment): the signed-in user, or a prompt to sign in, and
 * the entries to the centre's screens; the user's own screens ask for sign-in first.
 */
class CenterFragment : BaseFragment(R.layout.center_fragment_center) {

    private val binding by viewBinding<CenterFragmentCenterBinding>()

    override fun init() {
        binding.userRoot.throttleClick { open("/center/update_user_info", true) }
        binding.tvEditProfile.throttleClick { open("/center/update_user_info", true) }
        binding.tvMyComments.throttleClick { open("/center/myComments", true) }
        binding.tvHistory.throttleClick { open("/center/history", true) }
        binding.tvHelp.throttleClick { open("/center/help", false) }
        binding.tvSettings.throttleClick { open("/center/setting", false) }
    }

    override fun onResume() {
        super.onResume()
        showUser()
        if (UserSaved.isLogin()) refreshUser()
    }

    private fun open(path: String, needLogin: Boolean) {
        if (needLogin) {
            // Routes marked as needing sign-in go through withLogin; the others navigate at once.
            context.withLogin { TheRouter.build(path).navigation(context) }
        } else {
            TheRouter.build(path).navigation(context)
        }
    }

    private fun showUser() {
        val signedIn = UserSaved.isLogin()
        // When signed out, the name line shows the sign-in prompt instead of any stored nickname.
        binding.tvNickName.text = if (signedIn) UserSaved.nickName else R.string.center_sign_in_prompt.toText()
        imageLoaderOf().loadCircleImage(
            binding.ivAvatar,
            UserSaved.avatar.takeIf { signedIn && it.isNotEmpty() } ?: R.mipmap.pic_login_avatar_def_b,
            R.mipmap.pic_login_avatar_def_b,
            R.mipmap.pic_login_avatar_def_b
        )
    }

    /** Takes the user's current profile from the back end, keeping the session's token. */
    private fun refreshUser() {
        viewLifecycleOwner.lifecycleScope.launch {
            Api.service.getUserDetail().generateDataFlow()
                .catch { }
                .collect { user ->
                    if (!UserSaved.isLogin()) return@collect
                    // Sign-in is checked again because the user may have signed out while the
                    // request ran. The stored token is kept when the answer carries none.
                    UserSaved.userInfo = user.copy(token = user.token ?: UserSaved.token)
                    showUser()
                }
        }
    }
}
