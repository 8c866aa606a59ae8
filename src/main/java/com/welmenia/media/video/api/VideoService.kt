/*
 * Retrofit call for the vertical feed: a suspending POST taking a JSON body built by the caller
 * and returning the wrapped list of videos.
 */
package com.welmenia.media.video.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.video.model.VideoDetailModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoService {

    //竖屏短视频流：组件内容（nodeComponentContentId）的视频；没有组件时只有 jumpId 这一条
    @POST("api/content/client/video/tiktokList")
    suspend fun getTikTokList(@Body body: RequestBody): BaseModel<List<VideoDetailModel>>
}
