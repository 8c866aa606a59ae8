package com.welmenia.media.center.viewmodels.viewmodel

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.welmenia.media.center.R
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.ui.fragment.EditUserInfoFragment
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.utils.tracker.AttModel
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/**
 * The profile a new user completes after signing up: nickname, sex (M or W) and avatar, the
 * default one for the sex until a picture is uploaded.
 */
class EditUserInfoViewModel : BaseViewModel() {
    var phone: String = ""
    var password: String = ""
    var nickName: String = ""
    /**
     * Defaults to man, matching the default avatar.
     */
    var sex: String = EditUserInfoFragment.MAN

    /** The default avatar of the chosen sex, uploaded when the user picks no picture. */
    var bitmap: Bitmap? = ImageUtils.getBitmap(R.mipmap.pic_login_avatar_def_b)

    /** The uploaded avatar's URL, empty until one is uploaded. */
    val avatarState = MutableStateFlow("")
    /**
     * Backed by the state flow, so saving can wait for an upload to set it.
     */
    var avatar: String
        get() = avatarState.value
        set(value) {
            avatarState.value = value
        }

    /** The next button can be used once a nickname is typed; its length is checked on click. */
    fun nexBtnStatus(): Flow<Boolean> = flowOf(nickName.isNotEmpty())

    /**
     * Sends the profile; on success the saved user and the tracker get the new values. False when
     * the back end refused it or could not be reached (its message is shown).
     */
    suspend fun submit(): Boolean = try {
        val body = mutableMapOf("avatar" to avatar, "nickName" to nickName, "sex" to sex)
        // The password is sent only when one was set.
        if (password.isNotEmpty()) body["password"] = password
        // The blocking call runs on the IO dispatcher, off the main thread.
        val result = withContext(Dispatchers.IO) { Api.service.updateUserDetail(body.toJsonBody()).blockingFirst() }
        if (!result.isSuccess) {
            toast(result.msg)
            false
        } else {
            // A notice in the answer is shown to the user.
            result.data?.nation?.let { toast(it.data) }
            // The absolute path is what gets tracked and saved.
            val url = PathUtils.absolutePath(avatar)
            // Values are captured before saving, so the saved user gets what was submitted.
            val name = nickName
            val sexDesc = if (sex == EditUserInfoFragment.WOMAN) R.string.center_female.toText() else R.string.center_male.toText()
            StatisticsManager.instance.trackerUserUpdate(
                listOf(AttModel.Head(url), AttModel.Sex(sexDesc), AttModel.Nick(name))
            )
            UserSaved.updateUserInfo {
                this.avatar = url
                this.sexDesc = sexDesc
                this.nickName = name
            }
            true
        }
    } catch (e: Exception) {
        // Any failure becomes false after its message is shown.
        toast(e.message)
        false
    }
}
