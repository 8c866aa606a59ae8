package com.welmenia.media.main

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.therouter.TheRouter
import com.therouter.setContext
import com.tornerex.qingchuan.BuildConfig
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.network.Spider
import com.welmenia.media.style.common.StaticUrlRoot
import com.welmenia.media.style.utils.sdk.MmkvSDK
import com.welmenia.media.style.utils.sdk.PushSDK
import com.welmenia.media.style.utils.sdk.TbsSDK

/**
 * Sets the app up: the back end and tenant, the store, the network, the routes, and the SDKs the
 * user agreed to. The back end's addresses are settings: the system properties backend.url and
 * backend.static, else the built-in domains.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first, before anything below can use its helpers.
        Utils.init(this)
        GlobalConfig.instance.apply {
            baseUrl = System.getProperty("backend.url") ?: BuildConfig.DOMAIN_SERVICE
            tenant = BuildConfig.TENANT_ID
            authorization = System.getProperty("backend.authorization") ?: ""
            // Called after the three values are set, so globalConfigOf() keeps this start-up
            // configuration even after a tenant switch.
            commit()
        }
        StaticUrlRoot.root = System.getProperty("backend.static") ?: BuildConfig.DOMAIN_STATIC_SERVICE
        MmkvSDK.init()
        Spider.instance.initNet(this)
        // TheRouter reads its route map and starts screens with this context.
        setContext(this)
        TheRouter.init(this)
        // The web core is set up even without the grant; of the steps below, only push waits for
        // it.
        TbsSDK.init(this)
        // Push starts only once the user has agreed to the privacy policy, as the web core does.
        if (TbsSDK.hasPolicyGrant()) {
            PushSDK.init(this)
        }
    }
}
