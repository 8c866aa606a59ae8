package com.welmenia.media.video.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.video.model.VideoDetailModel
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The short-video files on the static domain; each call takes the full URL from StaticUrlRoot.
 */
interface VideoJsonService {

    //短视频详情
    @GET
    fun getDetailVideoUrlAsync(@Url url: String): Deferred<BaseModel<VideoDetailModel>>
}
