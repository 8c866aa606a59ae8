/*
 * Retrofit call for the app download address, returned as a Flow of the wrapped model.
 */
package com.welmenia.media.webview.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.webview.model.AppDownloadModel
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

interface WebViewService {

    // App下载地址（海报二维码）
    @GET("api/content/client/appClient/getDownloadUrl")
    fun getAppDownloadUrl(): Flow<BaseModel<AppDownloadModel>>
}
