/*
 * Creates service proxies through Spider.instance. The bottom-tab request goes through the private
 * static service, using the fixed StaticUrlRoot.bottomTabUrl.
 */
package com.welmenia.media.main.api

import com.welmenia.media.main.model.BottomModel
import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.style.common.StaticUrlRoot
import kotlinx.coroutines.flow.Flow

object Api {
    fun getService() = Spider.instance.create(MainService::class.java)

    private fun getStaticService() = Spider.instance.create(MainStaticService::class.java)

    fun getBottomTab(): Flow<BaseModel<List<BottomModel>>> = getStaticService().getBottomTab(StaticUrlRoot.bottomTabUrl)
}
