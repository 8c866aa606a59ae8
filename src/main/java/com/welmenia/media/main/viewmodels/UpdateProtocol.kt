package com.welmenia.media.main.viewmodels

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.welmenia.media.main.api.Api
import com.welmenia.media.style.utils.sdk.PushSDK
import com.welmenia.media.style.utils.sdk.TbsSDK

/** The agreements whose versions are checked: 1 the user agreement, 2 the privacy policy. */
private val PROTOCOL_TYPES = listOf(1, 2)

/**
 * The key is this prefix plus the type, for example protocol_version_1 and protocol_version_2.
 */
private const val KEY_PROTOCOL_VERSION = "protocol_version_"

/**
 * Asks for the current agreements and posts each one whose version the user has not agreed to, the
 * first one included.
 */
internal suspend fun MainViewModel.fetchUpdateProtocol() {
    PROTOCOL_TYPES.forEach { type ->
        val result = runCatching { Api.getService().getProtocolAsync(type).await() }.getOrNull()
        // A failed call, an unsuccessful result or missing data skips this type, and the next type
        // is still checked.
        val protocol = result?.data?.takeIf { result.isSuccess } ?: return@forEach
        // -1 when never agreed, so any version of 0 or above is shown the first time.
        val agreed = SPUtils.getInstance().getInt(KEY_PROTOCOL_VERSION + type, -1)
        val version = protocol.version ?: return@forEach
        // Set on the main thread, where the view model's scope runs: two posts in a row would keep
        // only the last.
        if (version > agreed) protocolLiveData.value = protocol
    }
}

/**
 * Keeps the version of an agreement the user agreed to; agreeing to the privacy policy grants the
 * SDKs that wait for it and starts the web core and push.
 */
fun agreeProtocol(type: Int, version: Int) {
    // Stored first, so the next check does not show this version again.
    SPUtils.getInstance().put(KEY_PROTOCOL_VERSION + type, version)
    // Type 2 is the privacy policy.
    if (type == 2) {
        TbsSDK.submitPolicyGrantResult(true)
        PushSDK.init(Utils.getApp())
    }
}
