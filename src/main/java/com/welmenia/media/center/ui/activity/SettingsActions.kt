package com.welmenia.media.center.ui.activity

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.therouter.TheRouter
import com.welmenia.media.center.R
import com.welmenia.media.extensions.longToast
import com.welmenia.media.extensions.toText
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.utils.UserSaved

/**
 * What the settings rows do. The account rows open their routes (only behind sign-in).
 */
object CancellationAction : () -> Unit {
    override fun invoke() {
        // Opens the route by path; these actions do no sign-in check of their own.
        TheRouter.build("/center/cancel").navigation()
    }
}

object AccountSettingsAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/center/account").navigation()
    }
}

object ChangePhoneAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/center/change_phone").navigation()
    }
}

object ChangePasswordAction : () -> Unit {
    override fun invoke() {
        TheRouter.build("/center/update_pwd").navigation()
    }
}

/**
 * Confirmed sign-out: forgets the signed-in user and closes the settings.
 */
class LogoutAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Forgets the user before closing, so the screen underneath finds the user signed out when
        // it resumes.
        UserSaved.logout()
        activity.finish()
    }
}

/** Shows the app's name and version. */
class AboutClickAction : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        "${R.string.app_name.toText()} ${AppUtils.getAppVersionName()}".longToast()
    }
}

/** Shows the build's details for support: version code and the back end in use. */
class AboutLongClickAction : suspend (View) -> Unit {
    /**
     * Version name, then version code in parentheses, then the back end's base URL, e.g. "2.1(21)
     * " followed by the URL.
     */
    override suspend fun invoke(view: View) {
        "${AppUtils.getAppVersionName()}(${AppUtils.getAppVersionCode()}) ${GlobalConfig.instance.baseUrl}".longToast()
    }
}
