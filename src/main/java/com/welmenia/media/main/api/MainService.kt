/*
 * Declares the main module's Retrofit endpoints, each of which returns its payload wrapped in
 * BaseModel. The logo, protocol, skin and advertisement calls return a Deferred result to be
 * awaited. The bottom menu is fetched as a Flow using a caller-built RequestBody.
 */
package com.welmenia.media.main.api

import com.welmenia.media.main.model.AdModel
import com.welmenia.media.main.model.BottomModel
import com.welmenia.media.model.BaseModel
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.style.model.ProtocolModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only the logo path starts with a slash, so Retrofit resolves it from the host root, while the
 * other paths are resolved relative to the base URL's path.
 */
interface MainService {
    //客户端查看logo
    @GET("/api/tenant/client/getByCode")
    fun getLogoByTenantAsync(@Query("code") tenantCode: String): Deferred<BaseModel<LogoModel>>


    //根据类型查询协议地址
    @GET("api/interact/client/protocol/getByType")
    fun getProtocolAsync(@Query("type") type: Int): Deferred<BaseModel<ProtocolModel>>


    //客户端查看APP皮肤
    @POST("api/content/client/skinClient/info")
    fun getAppSkinInfoAsync(): Deferred<BaseModel<SkinModel>>

    //底部菜单
    @POST("api/layout/client/nodeClient/node")
    fun getBottomTab(@Body body: RequestBody): Flow<BaseModel<List<BottomModel>>>

    //广告数据查询
    @POST("api/layout/client/configureClient/queryAdvertisementList")
    fun getAdAsync(): Deferred<BaseModel<AdModel>>

}
