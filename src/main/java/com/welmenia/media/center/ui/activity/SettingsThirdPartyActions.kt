package com.welmenia.media.center.ui.activity

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.center.R
import com.welmenia.media.center.api.Api
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.share.bindOrUnbind
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Confirmed unbinding of a third-party account: records it unbound, then the row shows the
 * unbound label again.
 */
class UnbindWechatAction(private val activity: SettingsActivity) : () -> Unit {
    /**
     * The openType string is both sent to the back end and used for the local bind record.
     */
    override fun invoke() = unbind(activity, "weixin", activity.binding.bindWX)
}

class UnbindQqAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() = unbind(activity, "qq", activity.binding.bindQQ)
}

class UnbindWeiboAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() = unbind(activity, "weibo", activity.binding.bindWB)
}

/** Unbinds on the back end, then records it like a bind result and shows the row unbound. */
private fun unbind(activity: SettingsActivity, openType: String, label: TextView) {
    activity.lifecycleScope.launch {
        Api.service.unbindThird(mapOf("openType" to openType).toJsonBody())
            .generateDataFlow()
            .catch { toast(it.message) }
            .collect {
                // "0" records the account unbound. This runs only after the back end succeeded; on
                // failure the row keeps its label.
                bindOrUnbind(openType, "0")
                label.text = R.string.center_unbound.toText()
                // Rechecks every third-party row so they all show the new state.
                activity.checkThirdStatus()
            }
    }
}

/** Binding after the third-party sign-in: the bind result is handled by the bind collectors. */
typealias WechatLoginAction = WechatBindCollector
typealias QqLoginAction = QqBindCollector
typealias WeiboLoginAction = WeiboBindCollector
