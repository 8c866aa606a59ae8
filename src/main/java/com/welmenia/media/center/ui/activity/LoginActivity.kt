// Stand-in for the sign-in service (/login/LoginActivity), which is not rebuilt: a plain phone and
// code form that signs in against the back end and keeps the user in UserSaved.
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.therouter.TheRouter
import com.welmenia.media.center.R
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.databinding.CenterActivityLoginBinding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Signs in with a phone number and its code. A user without a nickname has just signed up and
 * goes on to complete the profile.
 */
class LoginActivity : BaseActivity(R.layout.center_activity_login) {

    private val binding by viewBinding<CenterActivityLoginBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_login.toText())
        binding.btLogin.throttleClick { login() }
    }

    private fun login() {
        // Returns when the input is invalid; the toast has already been shown.
        val (phone, code) = phoneAndCode(binding.etPhone, binding.etCode) ?: return
        lifecycleScope.launch {
            // On an error only the toast shows and nothing is collected, so the form stays open
            // for another try.
            Api.service.login(mapOf("phone" to phone, "code" to code).toJsonBody())
                .generateDataFlow()
                .catch { toast(it.message) }
                .collect { user ->
                    UserSaved.userInfo = user
                    // A user without a nickname goes on to the profile form, which gets the phone
                    // number.
                    if (user.nickName.isNullOrEmpty()) {
                        TheRouter.build(FragmentContainerActivity.PATH)
                            .withInt(FragmentContainerActivity.KEY_TYPE, FragmentContainerActivity.TYPE_EDIT_USER_INFO)
                            .withBundle(FragmentContainerActivity.KEY_DATA, bundleOf("phone" to phone))
                            .navigation(this@LoginActivity)
                    }
                    // Finishes in both cases, so going back from the profile form doesn't land on
                    // the sign-in form again.
                    finish()
                }
        }
    }
}

/** The phone and code typed in, or null after a toast when the phone is not a mobile number or the code is empty. */
internal fun phoneAndCode(phoneView: EditText, codeView: EditText): Pair<String, String>? {
    // Trimmed so surrounding spaces neither fail the check nor get sent.
    val phone = phoneView.text.toString().trim()
    val code = codeView.text.toString().trim()
    // The phone is checked before the code, so at most one toast shows.
    if (!RegexUtils.isMobileSimple(phone)) {
        toast(R.string.center_phone_invalid.toText())
        return null
    }
    if (code.isEmpty()) {
        toast(R.string.center_code_hint.toText())
        return null
    }
    return phone to code
}
