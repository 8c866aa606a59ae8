/*
 * Keeps a list read through pageSource, which must be assigned before load, refresh or loadMore
 * because the default throws. Every path goes through request. Page 1 replaces the items and any
 * other page appends to them, while page tracks the last page the server reported.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.model.BaseModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.model.ListPagedModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A list read page by page from pageSource (the "more" screens): refresh starts again at page 1,
 * loadMore asks for the next; an empty first page is the empty state, a failed one the error state.
 */
class PagedListViewModel : BaseViewModel() {
    val itemsLiveData = MutableLiveData<List<DataListModel>>()
    val noMoreLiveData = MutableLiveData<Boolean>()

    var pageSource: (Int) -> Flow<BaseModel<ListPagedModel?>?> = { throw IllegalStateException("no page source") }

    /**
     * Starting at 0 means a loadMore before any load asks for page 1, which replaces the list.
     */
    private var page = 0
    private var items = listOf<DataListModel>()

    fun load(showLoading: Boolean = true) = request(1, showLoading)

    override fun refresh() = request(1, false)

    override fun loadMore() = request(page + 1, false)

    private fun request(next: Int, showLoading: Boolean) {
        viewModelScope.launch {
            generateBaseDataFlow(pageSource(next), showLoading)
                .catch {
                    finishRefreshLoadmore()
                    // A failed later page keeps the items already shown. Only a failed first page
                    // switches to the error state.
                    if (next == 1) showError()
                }
                .collect { data ->
                    finishRefreshLoadmore()
                    // If no data came, page still becomes next, for example 3 after asking for
                    // page 3.
                    page = data?.current ?: next
                    items = (if (next == 1) emptyList() else items) + data?.records.orEmpty()
                    itemsLiveData.value = items
                    noMoreLiveData.value = data == null || data.records.isNullOrEmpty() || !data.hasMore()
                    if (items.isEmpty()) showEmpty() else showContent()
                }
        }
    }
}
