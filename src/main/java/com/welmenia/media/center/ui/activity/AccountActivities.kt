// Stand-ins for the account side of the sign-in service (/center/account, /center/change_phone,
// /center/update_pwd, /center/cancel), which is not rebuilt: plain forms on one layout, each doing
// its one action against the back end and keeping the user in UserSaved.
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.center.R
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.databinding.CenterActivityAccountBinding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** An account screen titled by the string titleRes; each screen shows the views it uses and names its button. */
abstract class AccountFormActivity(private val titleRes: Int) : BaseActivity(R.layout.center_activity_account) {

    protected val binding by viewBinding<CenterActivityAccountBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, titleRes.toText())
    }

    /**
     * Every screen shares one layout, so each field is shown only by the screen that uses it. This
     * sets the field's hint from a string resource and its keyboard type.
     */
    protected fun EditText.show(hint: Int, type: Int) {
        isVisible = true
        this.hint = hint.toText()
        inputType = type
    }

    /** Sends the call and runs done with its data; a failure is shown as a toast. */
    protected fun <T> submit(call: Flow<BaseModel<T>>, done: (T) -> Unit) {
        // The call is tied to the activity's lifecycle, so a request still running when the screen
        // is destroyed is cancelled. done then never runs on a destroyed screen.
        lifecycleScope.launch {
            // catch handles only failures from upstream. An exception thrown inside done is not
            // caught here.
            call.generateDataFlow().catch { toast(it.message) }.collect { done(it) }
        }
    }
}

/** The signed-in phone, and the ways to change it and the password. */
class AccountActivity : AccountFormActivity(R.string.center_account) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvInfo.isVisible = true
        binding.btFirst.text = R.string.center_change_phone.toText()
        binding.btFirst.throttleClick { ChangePhoneAction() }
        binding.btSecond.isVisible = true
        binding.btSecond.text = R.string.center_update_pwd.toText()
        binding.btSecond.throttleClick { ChangePasswordAction() }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the phone shown is current after the user returns from changing
        // it.
        binding.tvInfo.text = getString(R.string.center_current_phone, UserSaved.userInfo?.phone.orEmpty())
    }
}

/** A new phone and its code, checked as at sign-in; the user then has the new phone. */
class ChangePhoneActivity : AccountFormActivity(R.string.center_change_phone) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.etFirst.show(R.string.center_phone_hint, InputType.TYPE_CLASS_PHONE)
        binding.etSecond.show(R.string.center_code_hint, InputType.TYPE_CLASS_NUMBER)
        binding.btFirst.text = R.string.confirm.toText()
        binding.btFirst.throttleClick { change() }
    }

    private fun change() {
        // Stops without sending a request when phoneAndCode gives null.
        val (phone, code) = phoneAndCode(binding.etFirst, binding.etSecond) ?: return
        // Only the phone is copied from the answer into the stored user; the other stored fields
        // stay as they were.
        submit(Api.service.changePhone(mapOf("phone" to phone, "code" to code).toJsonBody())) { user ->
            UserSaved.updateUserInfo { this.phone = user.phone }
            finish()
        }
    }
}

/** The new password twice; it is stored once both agree. */
class UpdatePwdActivity : AccountFormActivity(R.string.center_update_pwd) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields mask the input; the password variation needs the text class with it.
        val type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.etFirst.show(R.string.center_pwd_hint, type)
        binding.etSecond.show(R.string.center_pwd_again_hint, type)
        binding.btFirst.text = R.string.confirm.toText()
        binding.btFirst.throttleClick { update() }
    }

    private fun update() {
        val password = binding.etFirst.text.toString()
        // The check runs before any request, so a mismatch never reaches the back end. Two empty
        // fields count as a match.
        if (password != binding.etSecond.text.toString()) {
            toast(R.string.center_pwd_mismatch.toText())
            return
        }
        // The password is sent as typed, in a JSON body whose only key is password.
        submit(Api.service.updatePassword(mapOf("password" to password).toJsonBody())) {
            toast(R.string.center_pwd_updated.toText())
            finish()
        }
    }
}

/** Cancels the account after confirmation: the back end removes the user and the app signs out. */
class CancelAccountActivity : AccountFormActivity(R.string.center_cancel_account) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvInfo.isVisible = true
        binding.tvInfo.text = R.string.center_cancel_account_notice.toText()
        binding.btFirst.text = R.string.center_cancel_account.toText()
        binding.btFirst.throttleClick {
            // Nothing is sent until the dialog's positive action runs, so dismissing the dialog
            // leaves the account as it is.
            DialogManager.showMessageDialog(this, R.string.center_cancel_account_confirm.toText(), positiveAction = {
                submit(Api.service.cancelAccount()) {
                    // Signs out only after the back end confirms. On failure the toast shows and
                    // the user stays signed in.
                    UserSaved.logout()
                    finish()
                }
            })
        }
    }
}
