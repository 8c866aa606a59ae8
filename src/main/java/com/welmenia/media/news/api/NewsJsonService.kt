/*
 * Every method takes its address through @Url and wraps the parsed body in BaseModel. The Flow
 * return type needs a call adapter for Flow, such as FlowCallAdapterFactory, added to the Retrofit
 * instance that builds this service.
 */
package com.welmenia.media.news.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.news.model.AtlasModel
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.model.TopicPageModel
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.ListPagedModel
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The static JSON files of the news module, each read by its full address (StaticUrlRoot).
 */
interface NewsJsonService {

    /**
     * A page layout as a list of component styles; getStaticLayoutPaged reads the paged form.
     */
    @GET
    fun getStaticLayout(@Url url: String): Flow<BaseModel<List<ComponentStyleModel>>?>

    @GET
    fun getStaticLayoutPaged(@Url url: String): Flow<BaseModel<ListPagedModel?>>

    @GET
    fun getColumns(@Url url: String): Flow<BaseModel<List<ComponentStyleModel>?>?>

    @GET
    fun getKingKongSiteMore(@Url url: String): Flow<BaseModel<ListPagedModel?>?>

    @GET
    fun getZSJson(@Url url: String): Flow<BaseModel<ListPagedModel?>?>

    @GET
    fun getDetailSubjectUrl(@Url url: String): Flow<BaseModel<TopicPageModel?>?>

    /**
     * The account's profile; its contents come page by page from getDetailGroupListUrl.
     */
    @GET
    fun getDetailGroupUrl(@Url url: String): Flow<BaseModel<MediaInfoModel?>?>

    @GET
    fun getDetailGroupListUrl(@Url url: String): Flow<BaseModel<MediaInfoPageModel?>?>

    @GET
    fun getDetailNewsUrl(@Url url: String): Flow<BaseModel<NewsDetailModel?>?>

    @GET
    fun getDetailImageSet(@Url url: String): Flow<BaseModel<AtlasModel?>?>
}
