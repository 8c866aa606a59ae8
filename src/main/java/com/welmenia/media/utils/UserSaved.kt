/*
 * Keeps the user in memory and mirrors it to SPUtils as Gson JSON. The getter loads it on first
 * use, the setter writes or removes it, and the other members read from it.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.welmenia.media.model.UserInfoModel

/**
 * The signed-in user, kept across starts; signed out when there is none.
 */
object UserSaved {
    private const val KEY_USER = "user_saved"
    private val gson = Gson()

    var userInfo: UserInfoModel? = null
        get() {
            // When nothing is saved the field stays null, so every read goes back to SPUtils.
            if (field == null) {
                field = SPUtils.getInstance().getString(KEY_USER, null)?.let { gson.fromJson(it, UserInfoModel::class.java) }
            }
            return field
        }
        set(value) {
            field = value
            if (value == null) SPUtils.getInstance().remove(KEY_USER) else SPUtils.getInstance().put(KEY_USER, gson.toJson(value))
        }

    fun isLogin(): Boolean = !userInfo?.token.isNullOrEmpty()

    val token: String
        get() = userInfo?.token ?: ""

    val userId: String
        get() = userInfo?.userId ?: ""

    val avatar: String
        get() = userInfo?.avatar ?: ""

    val avatarOrNull: String?
        get() = userInfo?.avatar

    val nickName: String
        get() = userInfo?.nickName ?: ""

    val sex: String
        get() = userInfo?.sexDesc ?: ""

    /**
     * False when there is no user or no matching bound entry.
     */
    fun isThirdBind(openType: String): Boolean =
        userInfo?.thirdPartyInfo?.any { it.openType == openType && it.isBinding } == true

    fun updateUserInfo(block: UserInfoModel.() -> Unit) {
        // Changes the current object and saves it again; with no user, nothing is changed and the
        // key stays removed.
        userInfo = userInfo?.apply(block)
    }

    fun logout() {
        userInfo = null
    }
}
