package com.welmenia.media.style.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import com.drake.net.utils.scope
import com.welmenia.media.extensions.toast
import com.welmenia.media.model.BaseModel
import com.welmenia.media.model.UserInfoModel
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.api.Api
import com.welmenia.media.utils.UserSaved
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

/**
 * Signs in on the third-party platform called name, then binds that account to the signed-in
 * user; collector gets the bind result. A failed sign-in or bind shows its message.
 */
fun thirdLoginWithName(name: String, collector: FlowCollector<BaseModel<String>>) {
    // The listener is set before authorize(), so the result of the sign-in is always caught.
    val platform = ShareSDK.getPlatform(name)
    platform.setPlatformActionListener(object : PlatformActionListener {
        override fun onComplete(p: Platform?, actionCode: Int, result: HashMap<String, Any>?) {
            // Reads the account from the platform fetched above, not from the callback's p. Names
            // other than QQ and SinaWeibo bind as "weixin".
            val body = mapOf("openType" to openTypeOf(name), "openId" to platform.db.userId, "nickName" to platform.db.userName)
            // Failed binds are toasted and filtered out, so collector only ever receives
            // successful results.
            scope {
                Api.service.bindThird(body.toJsonBody())
                    .onEach { if (!it.isSuccess) toast(it.msg) }
                    .catch { toast(it.message) }
                    .filter { it.isSuccess }
                    .collect(collector)
            }
        }

        // A failed sign-in only toasts; nothing reaches collector.
        override fun onError(p: Platform?, actionCode: Int, throwable: Throwable?) {
            toast(throwable?.message)
        }

        // Cancelling is silent.
        override fun onCancel(p: Platform?, actionCode: Int) {}
    })
    platform.authorize()
}

/** The back end's open type of a platform name. */
private fun openTypeOf(name: String) = when (name) {
    // Any name not matched here, the WeChat platforms included, falls to "weixin".
    QQ.NAME -> "qq"
    SinaWeibo.NAME -> "weibo"
    else -> "weixin"
}

/** Records the signed-in user's account of openType as bound ("1") or unbound. */
fun bindOrUnbind(openType: String, state: String) {
    UserSaved.updateUserInfo {
        // A user with no list gets a new one, stored on the user before it is filled.
        val infos = thirdPartyInfo ?: mutableListOf<UserInfoModel.ThirdPartyInfo>().also { thirdPartyInfo = it }
        // The old entry is removed first, so each openType appears at most once. Any state other
        // than "1" counts as unbound.
        infos.removeAll { it.openType == openType }
        infos.add(UserInfoModel.ThirdPartyInfo(openType, state == "1"))
    }
}
