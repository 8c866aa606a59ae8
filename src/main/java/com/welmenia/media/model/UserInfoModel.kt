package com.welmenia.media.model

/**
 * The signed-in user as the back end returns it.
 */
data class UserInfoModel(
    var userId: String?,
    var token: String?,
    var nickName: String?,
    var avatar: String?,
    var sexDesc: String?,
    var phone: String?,
    var thirdPartyInfo: MutableList<ThirdPartyInfo>?
) {
    /**
     * isBinding is a var, so a bound state can change without building a new object.
     */
    data class ThirdPartyInfo(val openType: String, var isBinding: Boolean)
}
