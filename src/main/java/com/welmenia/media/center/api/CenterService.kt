/*
 * Declares the Retrofit endpoints for sign-in, the user's profile, phone, password and account,
 * the help centre's pages and the browsing history. Paths are relative, so they resolve against
 * the base URL of whichever Retrofit instance creates the interface. Most calls return a Kotlin
 * Flow of BaseModel. updateUserDetail, getHistoryList and deleteViewHistory return RxJava
 * Observables instead, so callers must collect or subscribe in the matching style.
 */
package com.welmenia.media.center.api

import com.welmenia.media.center.model.HelpCenterModel
import com.welmenia.media.center.model.ParamDeleteHistoryModel
import com.welmenia.media.center.model.RecordModel
import com.welmenia.media.center.model.UpdateUserModel
import com.welmenia.media.model.BaseModel
import com.welmenia.media.model.UserInfoModel
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CenterService {
    //手机号验证码登录
    @POST("api/member/client/memberClient/login")
    fun login(@Body body: RequestBody): Flow<BaseModel<UserInfoModel>>

    //用户详情
    @GET("api/member/client/memberClient/detail")
    fun getUserDetail(): Flow<BaseModel<UserInfoModel>>

    //修改用户信息
    @POST("api/member/client/memberClient/updateDetail")
    fun updateUserDetail(@Body body: RequestBody): Observable<BaseModel<UpdateUserModel>>

    //解绑第三方账号
    @POST("api/member/client/memberClient/unbindThird")
    fun unbindThird(@Body body: RequestBody): Flow<BaseModel<String>>

    //更换手机号
    @POST("api/member/client/memberClient/changePhone")
    fun changePhone(@Body body: RequestBody): Flow<BaseModel<UserInfoModel>>

    //修改密码
    @POST("api/member/client/memberClient/updatePassword")
    fun updatePassword(@Body body: RequestBody): Flow<BaseModel<Boolean>>

    //注销账号
    @POST("api/member/client/memberClient/cancel")
    fun cancelAccount(): Flow<BaseModel<Boolean>>

    //帮助中心
    @POST("api/interact/client/helpClient/page")
    fun getHelpCenter(@Body body: Map<String, @JvmSuppressWildcards Any?>): Flow<BaseModel<HelpCenterModel>>

    //浏览历史
    @POST("api/interact/client/historyClient/page")
    fun getHistoryList(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<RecordModel>>

    //按类型清空浏览历史
    @POST("api/interact/client/historyClient/delete")
    fun deleteViewHistory(@Body body: ParamDeleteHistoryModel): Observable<BaseModel<Boolean>>
}
