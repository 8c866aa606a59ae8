/*
 * Wraps the news endpoints and returns Flows of BaseModel results. Dynamic calls post JSON or
 * paging maps to NewsService, while static calls fetch a URL built by StaticUrlRoot through
 * NewsJsonService. Paged calls build their body with PagedCreator, setting the current page and a
 * model before adapt() yields the map NewsService takes. Spider builds both services anew on every
 * access.
 */
package com.welmenia.media.news.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.news.model.AtlasModel
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.model.TopicPageModel
import com.welmenia.media.style.common.StaticUrlRoot
import com.welmenia.media.style.model.ComponentPaged
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.LabelModel
import com.welmenia.media.style.model.ListPagedModel
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.flow.Flow

object Api {

    /**
     * Each call returns a new proxy from Spider.create, which also builds a new OkHttpClient.
     */
    private fun getStaticService(): NewsJsonService =
        Spider.instance.create(NewsJsonService::class.java)

    /**
     * Wraps nodeId in a single-entry map and turns it into the request body with toJsonBody.
     */
    fun getDynamicLayout(nodeId: String): Flow<BaseModel<List<ComponentStyleModel>>?> {
        return service.getNewsListFirst(
            mapOf("nodeId" to nodeId)
                .toJsonBody()
        )
    }

    fun getDynamicLayoutPaged(
        component: ComponentStyleModel,
        page: Int
    ): Flow<BaseModel<ListPagedModel?>> {
        // The ComponentPaged model copies the component's code, node ids, sort number and
        // propValue's styleList, and page goes in as current.
        return service.getNewsListPaged(
            PagedCreator.builder()
                .current(page)
                .model(ComponentPaged(
                    component.componentCode,
                    component.nodeComponentId,
                    component.nodeId,
                    component.sortNum,
                    component.propValue.styleList
                )).build().adapt()
        )
    }

    /**
     * Static counterpart of getDynamicLayout: the node id selects a StaticUrlRoot URL instead of
     * filling a POST body.
     */
    fun getStaticLayout(nodeId: String): Flow<BaseModel<List<ComponentStyleModel>>?> {
        return getStaticService().getStaticLayout(
            StaticUrlRoot.getLayoutUrl(nodeId)
        )
    }

    fun getStaticLayoutPaged(
        componentCode: String,
        nodeId: String,
        pagedComponentId: String,
        page: Int
    ): Flow<BaseModel<ListPagedModel?>> {
        return getStaticService().getStaticLayoutPaged(
            StaticUrlRoot.getLayoutPageUrl(
                componentCode,
                nodeId,
                pagedComponentId,
                page
            )
        )
    }

    // 获取栏目列表
    fun getColumns(jumpId: String): Flow<BaseModel<List<ComponentStyleModel>?>?> {
        return getStaticService().getColumns(
            StaticUrlRoot.getColumnUrl(jumpId)
        )
    }

    fun getKingKongSiteMore(
        nodeId: String, pagedComponentId: String, page: Int
    ): Flow<BaseModel<ListPagedModel?>?> {
        // Uses the same URL builder as getStaticLayoutPaged with the component code fixed, but
        // reads through the service's getKingKongSiteMore.
        return getStaticService().getKingKongSiteMore(
            StaticUrlRoot.getLayoutPageUrl(
                "component_king_kong_site",
                nodeId,
                pagedComponentId,
                page
            )
        )
    }

    fun getZhengShenPageDataMore(
        nodeId: String, pagedComponentId: String, page: Int
    ): Flow<BaseModel<ListPagedModel?>?> {
        // Same page URL builder with its own fixed component code, read through getZSJson.
        return getStaticService().getZSJson(
            StaticUrlRoot.getLayoutPageUrl(
                "component_government_voice",
                nodeId,
                pagedComponentId,
                page
            )
        )
    }

    /**
     * From here on, each detail method maps its id, plus a page where given, to one StaticUrlRoot
     * URL and fetches it with no body.
     */
    fun getDetailSubjectUrl(subjectId: String, page: Int)
            : Flow<BaseModel<TopicPageModel?>?> {
        return getStaticService().getDetailSubjectUrl(
            StaticUrlRoot.getDetailSubjectUrl(subjectId, page)
        )
    }

    fun getDetailGroupUrl(groupId: String): Flow<BaseModel<MediaInfoModel?>?> {
        return getStaticService().getDetailGroupUrl(
            StaticUrlRoot.getDetailGroupUrl(groupId)
        )
    }

    fun getDetailGroupListUrl(groupId: String, page: Int): Flow<BaseModel<MediaInfoPageModel?>?> {
        return getStaticService().getDetailGroupListUrl(
            StaticUrlRoot.getDetailGroupListUrl(groupId, page)
        )
    }

    fun getDetailNewsUrl(jumpId: String): Flow<BaseModel<NewsDetailModel?>?> {
        return getStaticService().getDetailNewsUrl(
            StaticUrlRoot.getDetailNewsUrl(jumpId)
        )
    }

    fun getDetailImageSet(jumpId: String): Flow<BaseModel<AtlasModel?>?> {
        return getStaticService().getDetailImageSet(
            StaticUrlRoot.getDetailImageSet(jumpId)
        )
    }

    // 获取"问政"页面数据
    fun getSocialPageData(component: ComponentStyleModel, page: Int): Flow<BaseModel<ListPagedModel?>?> {
        // Every filter value is fixed except isTopic and labelList, taken from the component; a
        // null labelList is sent as an empty list, so that key always holds a list.
        return service.getSocialPageData(
            PagedCreator.builder()
                .current(page)
                .model(
                    mapOf(
                        "content" to "",
                        "type" to 3,
                        "isSelf" to 0,
                        "labelId" to "",
                        "noComment" to true,
                        "isTopic" to component.propValue.isTopic,
                        "labelList" to (component.propValue.labelList ?: listOf<LabelModel>())
                    )
                ).build().adapt()
        )
    }

    /**
     * A getter, not a stored value: every read, including each call above, makes a new NewsService
     * through Spider.
     */
    val service: NewsService
        get() = Spider.instance.create(NewsService::class.java)

}
