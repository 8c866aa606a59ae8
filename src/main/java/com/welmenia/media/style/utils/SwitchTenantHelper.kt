package com.welmenia.media.style.utils

import android.content.Context
import com.therouter.TheRouter
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.provider.main.PATH_MAIN
import com.welmenia.media.style.common.relaunchNavigator
import com.welmenia.media.style.utils.sdk.MmkvSDK
import com.welmenia.media.utils.TenantOwner

/**
 * Switches the app to another tenant while it runs: the tenant header of every later request, the
 * tenant's own store, no weather of the old tenant, and the main screen started again from scratch
 * so tabs, skin and logo are the new tenant's. The configuration the app started with is kept
 * (globalConfigOf()).
 */
object SwitchTenantHelper {
    fun changeTenant(context: Context, tenant: String?) {
        // An empty tenant or the current one changes nothing and does not relaunch.
        if (tenant.isNullOrEmpty() || tenant == GlobalConfig.instance.tenant) return
        // Set before MmkvSDK.init, so the store it opens belongs to the new tenant.
        GlobalConfig.instance.tenant = tenant
        MmkvSDK.init()
        TenantOwner.instance.weather = null
        // The relaunch comes last, after every piece of tenant state has switched.
        TheRouter.build(PATH_MAIN).also(relaunchNavigator).navigation(context)
    }
}
