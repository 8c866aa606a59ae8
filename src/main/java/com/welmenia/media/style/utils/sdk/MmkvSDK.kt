/*
 * Initializes the MMKV store through MMKVHelper, keyed by the tenant read from GlobalConfig.
 */
package com.welmenia.media.style.utils.sdk

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.utils.MMKVHelper

object MmkvSDK {
    /**
     * 初始化MMKV
     */
    fun init() {
        val tenant = GlobalConfig.instance.tenant
        MMKVHelper.instance.initMMKV(tenant)
    }

}
