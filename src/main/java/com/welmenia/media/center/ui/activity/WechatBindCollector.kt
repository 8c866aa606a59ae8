/*
 * On each emitted model, whose content is ignored, calls bindOrUnbind for "weixin" with "1", then
 * has the settings activity refresh its third-party labels.
 */
package com.welmenia.media.center.ui.activity

import com.welmenia.media.model.BaseModel
import com.welmenia.media.style.share.bindOrUnbind
import kotlinx.coroutines.flow.FlowCollector

class WechatBindCollector(private val activity: SettingsActivity): FlowCollector<BaseModel<String>> {

    override suspend fun emit(model: BaseModel<String>) {
        bindOrUnbind("weixin", "1")
        activity.checkThirdStatus()
    }
}
