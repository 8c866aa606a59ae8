/*
 * Backs the search screen. getHot fills the hot words through a coroutine flow, while search and
 * loadMore make Rx calls through answer. search stores the keyword, fills the account groups and
 * restarts the items from the contents of the all-search. loadMore asks the by-type search for
 * page + 1 of contents with the same keyword. Both paths share page and items through showPage.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.model.BaseModel
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.SearchModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.utils.PagedCreator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The search screen: the hot words, then the results of a keyword: the media accounts found and
 * the contents, whose later pages are searched by type.
 */
class SearchViewModel : BaseViewModel() {
    val hotLiveData = MutableLiveData<List<String>>()
    val groupsLiveData = MutableLiveData<List<DataListModel>>()
    val itemsLiveData = MutableLiveData<List<DataListModel>>()
    val noMoreLiveData = MutableLiveData<Boolean>()

    private var keyword = ""
    private var page = 1
    private var items = listOf<DataListModel>()

    fun getHot() {
        viewModelScope.launch {
            Api.service.searchHot().generateDataFlow()
                .catch { hotLiveData.value = emptyList() }
                .collect { hotLiveData.value = it.orEmpty() }
        }
    }

    fun search(word: String) {
        keyword = word
        showLoading()
        Api.service.getSearchAll(mapOf("keyword" to word)).answer({
            finishRefreshLoadmore()
            showError()
        }) { all ->
            finishRefreshLoadmore()
            groupsLiveData.value = all?.groups.orEmpty()
            // The items are cleared before showPage, which appends, so a new search does not keep
            // the previous results.
            items = emptyList()
            showPage(all?.contents)
            // The empty state shows only when both the contents and the accounts are empty.
            if (items.isEmpty() && all?.groups.isNullOrEmpty()) showEmpty() else showContent()
        }
    }

    /**
     * Refresh repeats the stored keyword, which rebuilds the groups and restarts the items.
     */
    override fun refresh() = search(keyword)

    override fun loadMore() {
        // Only the content type is paged. The account groups come once, from search.
        val body = PagedCreator.builder().current(page + 1)
            .model(mapOf("keyword" to keyword, "type" to TYPE_CONTENT)).build().adapt()
        Api.service.commonSearchByType(body).answer({ finishRefreshLoadmore() }) {
            finishRefreshLoadmore()
            showPage(it)
        }
    }

    private fun showPage(result: SearchModel?) {
        // The previous page number is kept when no result came.
        page = result?.current ?: page
        items = items + result?.records.orEmpty()
        itemsLiveData.value = items
        // Paging ends once current reaches pages, for example current 3 of pages 3. A null result
        // also ends it.
        noMoreLiveData.value = result == null || result.current >= result.pages
    }

    /** Runs the call off the main thread and answers there: failed calls and answers go to failure. */
    private fun <T> Observable<BaseModel<T?>>.answer(failure: () -> Unit, success: (T?) -> Unit) {
        // The subscription is handed to addDisposable rather than kept here.
        addDisposable(
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.isSuccess) success(it.data) else failure() }, { failure() })
        )
    }

    /**
     * TYPE_CONTENT is sent as the type in loadMore's request model.
     */
    companion object {
        /** The type of search that finds articles and other contents. */
        const val TYPE_CONTENT = 1
    }
}
