/*
 * Builds the app's network requests. The service getter asks Spider.instance for an ApiService on
 * every access, and getAppUpgradeInfo passes fixed query parameters to that service.
 */
package com.welmenia.media.style.api

import com.blankj.utilcode.util.AppUtils
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.style.common.StaticUrlRoot
import com.welmenia.media.style.model.UpgradeModel
import kotlinx.coroutines.flow.Flow

object Api {

    val service: ApiService
        get() = Spider.instance.create(ApiService::class.java)

    fun getAppUpgradeInfo(): Flow<BaseModel<UpgradeModel>> {
        // Both values are strings, and the version code is read from the installed build at call
        // time.
        val userParams = mapOf(
            "appType" to "0",
            "versionCodeOfAndroid" to "${AppUtils.getAppVersionCode()}"
        )
        return service.getAppUpgradeInfo(userParams = userParams)
    }

    fun getShareConfig(): String {
        return StaticUrlRoot.shareConfig
    }
}
