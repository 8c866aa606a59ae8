/*
 * Declares the Retrofit endpoints for news, media groups, search, live streams and city data. Most
 * methods return a Flow of BaseModel, while the three search queries return RxJava Observables, so
 * each return type needs a matching call adapter among those Spider registers. Bodies arrive
 * either as a prebuilt RequestBody, sent unchanged, or as a Map that the Gson converter writes as
 * a JSON object; GET methods pass their filters through QueryMap.
 */
package com.welmenia.media.news.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.news.model.AtlasModel
import com.welmenia.media.news.model.ChatRoomModel
import com.welmenia.media.news.model.CityModel
import com.welmenia.media.news.model.HeadLineDetailModel
import com.welmenia.media.news.model.InLiveDataModel
import com.welmenia.media.news.model.LiveDetailModel
import com.welmenia.media.news.model.LookBackModel
import com.welmenia.media.news.model.MediaChildModel
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.news.model.MediaParentModel
import com.welmenia.media.news.model.MoreLiveModel
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.model.NewsRelatedModel
import com.welmenia.media.news.model.NewspaperModel
import com.welmenia.media.news.model.SearchAllModel
import com.welmenia.media.news.model.SearchModel
import com.welmenia.media.news.model.TopicPageModel
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.ListPagedModel
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin compiles Map<String, Any?> parameters with a wildcard value type, and
 * Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface NewsService {


    /**
     * Shares its path with getColumns; both post a RequestBody, and only the declared nullability
     * of the list and result differs.
     */
    @POST("api/layout/client/nodeClient/node")
    fun getNewsListFirst(@Body json: RequestBody):
            Flow<BaseModel<List<ComponentStyleModel>>?>

    /**
     * Receives the map built by PagedCreator in Api.getDynamicLayoutPaged, and Gson writes its
     * entries as the JSON body.
     */
    @POST("api/layout/client/nodeClient/getPageRelatedWithCache")
    fun getNewsListPaged(
        @Body componentPaged: Map<String, Any?>
    ): Flow<BaseModel<ListPagedModel?>>

    // 获取"问政"页面数据
    @POST("api/content/client/questionClient/pageSocial")
    fun getSocialPageData(
        @Body componentPaged: Map<String, Any?>
    ): Flow<BaseModel<ListPagedModel?>>

    /**
     * Same path as getNewsListFirst, but here both the list and the whole result may be null.
     */
    @POST("api/layout/client/nodeClient/node")
    fun getColumns(@Body json: RequestBody):
            Flow<BaseModel<List<ComponentStyleModel>?>?>

    // KingKong
    @POST("api/layout/client/nodeClient/getKingKongSiteMore")
    fun getKingKongSiteMore(@Body json: RequestBody):
            Flow<BaseModel<ListPagedModel?>?>


    /**
     * Takes a map body, unlike getKingKongSiteMore above, which expects a ready RequestBody.
     */
    @POST("api/layout/client/nodeClient/getZhengShenPageDataMore")
    fun getZhengShenPageDataMore(@Body map: Map<String, Any?>)
            : Flow<BaseModel<ListPagedModel?>?>


    // 获取专题内容
    @POST("api/content/client/subject/subjectAndPageById")
    fun getTopicPageList(@Body map: Map<String, Any?>)
            : Flow<BaseModel<TopicPageModel?>?>

    // 获取媒体信息
    @GET("api/content/client/groupClient/info")
    fun getMediaDetailInfo(@QueryMap map: Map<String, String?>):
            Flow<BaseModel<MediaInfoModel?>?>

    // 获取媒体分组
    @GET("api/content/client/questionClient/listGroupType")
    fun getMediaListParent()
            : Flow<BaseModel<List<MediaParentModel?>?>>


    /**
     * List entries are declared nullable, so callers must skip null children.
     */
    @POST("api/content/client/questionClient/listGroup")
    fun getMediaListChildWithType(@Body json: RequestBody)
            : Flow<BaseModel<List<MediaChildModel?>?>>

    // 获取单个媒体内容
    @POST("api/content/client/groupClient/getGroupContentPage")
    fun getGroupContentPage(@Body map: Map<String, Any?>)
            : Flow<BaseModel<MediaInfoPageModel?>?>

    // 搜索热词
    @GET("api/content/client/search/history/query")
    fun searchHot():
            Flow<BaseModel<List<String>?>?>


    // 获取当天日报
    @GET("api/content/client/readingClient/getCurrentReading")
    fun getNewspaper(): Flow<BaseModel<NewspaperModel?>>

    // 获取要闻详情
    @POST("api/content/client/newsClient/getNewsDetail")
    fun getNewsDetail(@Body id: RequestBody): Flow<BaseModel<NewsDetailModel?>>

    // 获取要闻正文
    @GET("api/content/client/newsClient/getNewsDetailContent")
    fun getNewsDetailContent(@QueryMap map: Map<String, String>): Flow<BaseModel<String?>>

    // 相关推荐
    @GET("api/content/client/newsClient/queryNewsRelatedById")
    fun queryNewsRelatedById(@QueryMap map: Map<String, String>): Flow<BaseModel<List<NewsRelatedModel>?>>

    /**
     * Both the BaseModel and its MoreLiveModel are nullable, so callers check two levels.
     */
    @POST("api/content/client/liveClient/listLive")
    fun moreRelatedLives(@Body map: Map<String, Any?>): Flow<BaseModel<MoreLiveModel?>?>

    // 直播-回看直播列表
    @POST("api/content/client/liveProgramme/getLiveProgrammeList")
    fun getLiveProgrammeList(@Body map: RequestBody): Flow<BaseModel<ArrayList<LookBackModel?>>>

    /**
     * Live detail, chat records, anchor messages, comments and appointments all take a RequestBody
     * built by the caller and differ only in path and result type.
     */
    @POST("api/content/client/liveClient/getLiveDetail")
    fun liveDetailInfo(@Body json: RequestBody): Flow<BaseModel<LiveDetailModel?>>

    // 获取图集详情
    @POST("api/content/client/newsClient/image/info")
    fun getImageSetDetail(@Body id: RequestBody): Flow<BaseModel<AtlasModel?>?>

    // 直播-发送评论
    @POST("api/interact/client/chat/addLiveChatRecord")
    fun liveSendComment(@Body json: RequestBody): Flow<BaseModel<String?>>

    /**
     * Returns a nullable list whose entries may also be null.
     */
    @POST("api/interact/client/chat/getLiveChatRecord")
    fun getLiveChatRecord(@Body id: RequestBody): Flow<BaseModel<List<ChatRoomModel?>?>>

    /**
     * The list here is non-null, but its InLiveDataModel entries may be null.
     */
    @POST("api/content/client/liveClient/graphics")
    fun getAnchorMessage(@Body id: RequestBody): Flow<BaseModel<List<InLiveDataModel?>>>

    // 直播预约
    @POST("api/content/client/interaction/appointLive")
    fun liveAppointment(@Body id: RequestBody): Flow<BaseModel<String?>>

    // 搜索
    @POST("api/content/client/search/all/query")
    fun getSearchAll(@Body map: Map<String, Any?>): Observable<BaseModel<SearchAllModel?>>

    /**
     * Observable rather than Flow, so RxJava2CallAdapterFactory serves it, and the caller must
     * subscribe to it and dispose of it.
     */
    @POST("api/content/client/search/page")
    fun commonSearchByType(@Body map: Map<String, Any?>): Observable<BaseModel<SearchModel?>>

    /**
     * Same result type as commonSearchByType, but the body comes as a RequestBody rather than a
     * map.
     */
    @POST("api/content/client/search/query")
    fun commonSearchAll(@Body map: RequestBody): Observable<BaseModel<SearchModel?>>

    /**
     * Single detail lookup; the caller builds the RequestBody, and the HeadLineDetailModel may be
     * null.
     */
    @POST("api/content/client/mictopClient/findMictopDetail")
    fun findMictopDetail(@Body id: RequestBody): Flow<BaseModel<HeadLineDetailModel?>>

    // 获取城市列表
    @GET("api/authority/client/area/getAllCityData")
    fun getAllCityData(@QueryMap map: Map<String, String>): Flow<BaseModel<List<CityModel?>?>>

}
