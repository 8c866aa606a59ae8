/*
 * Loads a node's layout components and grows the last paging component page by page. load picks
 * the static or dynamic layout call by isStatic, resets page to 1 and records the last component
 * flagged isPaging in paged. loadMore then asks pageOf for page + 1 of that component and swaps
 * the grown copy into components. nodeId and isStatic should be set before load, because both load
 * and pageOf read them.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.model.BaseModel
import com.welmenia.media.news.api.Api
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.model.ComponentStyleModel
import com.welmenia.media.style.model.ListPagedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The component whose pages come from the citizens' platform's social posts. */
const val COMPONENT_SOCIAL = "component_social"

/**
 * A node's layout components, from the service (dynamic) or from its static file. The items of the
 * component marked isPaging continue page by page: each page is added to that component's list.
 */
class NewsListViewModel : BaseViewModel() {
    val componentsLiveData = MutableLiveData<List<ComponentStyleModel>>()

    /** True when the paged items have no further page (or there is no paged component). */
    val noMoreLiveData = MutableLiveData<Boolean>()

    var nodeId: String = ""
    var isStatic: Boolean = false

    private var components = listOf<ComponentStyleModel>()
    private var paged: ComponentStyleModel? = null
    private var page = 1

    fun load(showLoading: Boolean = true) {
        viewModelScope.launch {
            generateBaseDataFlow(if (isStatic) Api.getStaticLayout(nodeId) else Api.getDynamicLayout(nodeId), showLoading)
                .catch {
                    finishRefreshLoadmore()
                    showError()
                }
                .collect { list ->
                    finishRefreshLoadmore()
                    components = list
                    // Only the last paging component is extended. If none is flagged, paged is
                    // null and loadMore only ends the refresh or load-more state.
                    paged = list.lastOrNull { it.isPaging }
                    page = 1
                    componentsLiveData.value = list
                    // With no paged component, there is nothing more to load from the start.
                    noMoreLiveData.value = paged == null
                    if (list.isEmpty()) showEmpty() else showContent()
                }
        }
    }

    override fun refresh() = load(false)

    override fun loadMore() {
        // With no paged component, the method returns the result of finishRefreshLoadmore, so the
        // footer stops without making a request.
        val component = paged ?: return finishRefreshLoadmore()
        viewModelScope.launch {
            pageOf(component, page + 1).generateDataFlow()
                .catch { finishRefreshLoadmore() }
                .collect { data ->
                    finishRefreshLoadmore()
                    // The server's current page wins. If no page came back, page still moves on by
                    // one, for example from 2 to 3.
                    page = data?.current ?: page + 1
                    val more = component.copy(dataList = component.dataList.orEmpty() + data?.records.orEmpty())
                    // The component is found by reference: paged holds the exact instance stored
                    // in components, so === matches it. paged is then set to the new copy so the
                    // following page matches again.
                    components = components.map { if (it === component) more else it }
                    paged = more
                    componentsLiveData.value = components
                    // Paging ends when no page came, the page had no records, or hasMore is false.
                    noMoreLiveData.value = data == null || data.records.isNullOrEmpty() || !data.hasMore()
                }
        }
    }

    private fun pageOf(component: ComponentStyleModel, page: Int): Flow<BaseModel<ListPagedModel?>?> = when {
        // Social components use their own paged call, whatever isStatic says.
        component.componentCode == COMPONENT_SOCIAL -> Api.getSocialPageData(component, page)
        isStatic -> Api.getStaticLayoutPaged(
            component.componentCode.orEmpty(), nodeId, component.nodeComponentId.orEmpty(), page
        )
        else -> Api.getDynamicLayoutPaged(component, page)
    }
}
