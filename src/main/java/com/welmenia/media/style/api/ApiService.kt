/*
 * Declares the back-end endpoints for Retrofit, in three calling styles. The suspend functions
 * return the BaseModel itself and are run by DefaultApiRepository.request, which checks isSuccess.
 * The Observable ones are meant for generateData, and the Flow ones for generateBaseDataFlow or
 * generateDataFlow; these unwrap data through dataOrThrow. getInfoCommentDetail's nullable
 * BaseModel matches the Flow<BaseModel<T>?> those helpers take, and Flow's covariance lets the
 * non-null Flow types pass too. Most POST bodies are a ready RequestBody, built from a map with
 * toJsonBody. The comment-list calls take a raw map instead, and @JvmSuppressWildcards keeps
 * Kotlin from emitting a wildcard value type, which Retrofit rejects in parameter types.
 */
package com.welmenia.media.style.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.style.model.ColumnPopupModel
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.InteractiveModel
import com.welmenia.media.style.model.ReplyInfoCommentPage
import com.welmenia.media.style.model.UpgradeModel
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface. Each answer comes wrapped in BaseModel, whose code, msg and data the
 * callers read.
 */
interface ApiService {

    //APP版本更新
    @GET("api/content/client/appVersion/upgrade")
    fun getAppUpgradeInfo(@QueryMap userParams: Map<String, String>): Flow<BaseModel<UpgradeModel>>

    //内容的互动数据（点赞、收藏、评论、分享、阅读）
    @POST("api/interact/client/interaction/status")
    suspend fun getInteractionStatus(@Body body: RequestBody): BaseModel<InteractiveModel>

    //点赞或取消点赞，返回点赞数
    @POST("api/interact/client/like/update")
    suspend fun updateLike(@Body body: RequestBody): BaseModel<Int>

    //收藏或取消收藏
    @POST("api/interact/client/collect/update")
    suspend fun updateCollect(@Body body: RequestBody): BaseModel<Boolean>

    //分享次数加一
    @POST("api/interact/client/share/add")
    suspend fun addShareCount(@Body body: RequestBody): BaseModel<Int>

    //关注或取消关注融媒号，返回关注后的状态
    @POST("api/media/client/follow/update")
    suspend fun updateFollow(@Body body: RequestBody): BaseModel<Boolean>

    //评论或回复
    @POST("api/interact/client/comment/add")
    suspend fun addCommentOrReply(@Body body: RequestBody): BaseModel<Any?>

    //删除自己的评论或回复
    @POST("api/interact/client/comment/delete")
    suspend fun deleteComment(@Body body: RequestBody): BaseModel<Any?>

    //拉黑用户
    @POST("api/interact/client/user/black")
    suspend fun blockUser(@Body body: RequestBody): BaseModel<Any?>

    //屏蔽用户
    @POST("api/interact/client/user/shield")
    suspend fun shieldUser(@Body body: RequestBody): BaseModel<Any?>

    //栏目弹窗广告，没有时data为空
    @GET("api/layout/client/column/popup")
    suspend fun getColumnPopup(@Query("columnId") columnId: String): BaseModel<ColumnPopupModel>

    //阅读、评论得积分，返回本次所得积分
    @POST("api/integral/client/add")
    suspend fun addIntegral(@Body body: RequestBody): BaseModel<Int>

    //评论列表：内容的评论（model.publishId），或一条评论的回复（model.commentId）；分页参数见 PagedCreator
    @POST("api/interact/client/comment/page")
    fun getCommentList(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<ReplyInfoCommentPage>>

    //评论详情（model.commentId）
    @POST("api/interact/client/comment/detail")
    fun getInfoCommentDetail(@Body body: Map<String, @JvmSuppressWildcards Any?>): Flow<BaseModel<CommentList>?>

    //我的评论，新的在前
    @POST("api/interact/client/comment/mine")
    fun getMyCommentList(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<ReplyInfoCommentPage>>

    /** Binds a third-party account (openType, openId) to the signed-in user. */
    @POST("api/member/client/memberClient/bindThird")
    fun bindThird(@Body body: RequestBody): Flow<BaseModel<String>>
}
