/*
 * Supplies video services created through the shared Spider instance and fetches a video's detail
 * as a deferred BaseModel result.
 */
package com.welmenia.media.video.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.style.common.StaticUrlRoot
import com.welmenia.media.video.model.VideoDetailModel
import kotlinx.coroutines.Deferred

object Api {

    fun getService(): VideoService = Spider.instance.create(VideoService::class.java)

    private fun getStaticService(): VideoJsonService = Spider.instance.create(VideoJsonService::class.java)

    /**
     * Builds the full static URL from the jump id with StaticUrlRoot, then passes that URL to the
     * JSON service.
     */
    fun getDetailVideoUrlAsync(jumpId: String): Deferred<BaseModel<VideoDetailModel>> {
        val fullUrl = StaticUrlRoot.getDetailVideoUrlAsync(jumpId)
        return getStaticService().getDetailVideoUrlAsync(fullUrl)
    }
}
