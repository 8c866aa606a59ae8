/*
 * Loads the user's view history page by page and publishes each page through recordLiveData.
 * Loading is driven by the base class's refresh and loadMore. Both share currentPage: refresh
 * resets it to 1, and each page that returns data advances it. Overlapping requests could read the
 * same page number. deleteViewHistory only returns an Observable; the caller must subscribe to it.
 */
package com.welmenia.media.center.viewmodels.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.api.CenterService
import com.welmenia.media.center.model.ParamDeleteHistoryModel
import com.welmenia.media.center.model.ParamHistoryModel
import com.welmenia.media.center.model.RecordModel
import com.welmenia.media.network.Spider
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData
import com.welmenia.media.utils.PagedCreator
import com.welmenia.media.utils.UserSaved
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class HistoryListViewModel : BaseViewModel() {

    /**
     * Sent with every history request. After changing it, call refresh so paging restarts from
     * page 1.
     */
    var type = 1
    /**
     * Holds the page number of the next request, not of the last page shown.
     */
    private var currentPage: Int = 1

    private val _recordLiveData = MutableLiveData<RecordModel>()
    val recordLiveData: LiveData<RecordModel>
        get() = _recordLiveData

    override fun refresh() {
        currentPage = 1
        getHistoryList()
    }

    /**
     * Leaves the counter unchanged, so it asks for the page after the last one that returned data.
     */
    override fun loadMore() {
        getHistoryList()
    }

    private fun getHistoryList() {
        addDisposable(
            Api.service.getHistoryList(
                PagedCreator.builder()
                    .model(ParamHistoryModel(type, UserSaved.userId))
                    .current(currentPage)
                    .build()
                    .adapt()
            ).generateData()
                .subscribeBy(onError = {
                    if (currentPage == 1) {
                        // Only a first-page failure switches to the error state. A later-page
                        // failure just ends the loading indicators, so rows already shown stay
                        // visible.
                        showError()
                    }
                    finishRefreshLoadmore()
                }, onComplete = {
                    finishRefreshLoadmore()
                }, onNext = {
                    if (currentPage == 1 && (it.dataList.isNullOrEmpty())) {
                        //首次获取空
                        showEmpty()
                        // The counter still advances after an empty first page, so a following
                        // loadMore asks for page 2.
                        currentPage++
                        return@subscribeBy
                    } else {
                        // Passes this view model and the page to noMoreDataAction inside
                        // loadMoreWithNoMoreData before the page is published.
                        loadMoreWithNoMoreData { noMoreDataAction(this, it) }
                        // Stamps the requested page number onto the copy. For example, refresh
                        // publishes with currentPage 1, and the next loadMore publishes with 2.
                        _recordLiveData.value = it.copy(currentPage = currentPage)
                        // Increments only after publishing, so the stamp matches the page that was
                        // requested.
                        currentPage++
                    }
                }))
    }

    /**
     * Gets its service from Spider instead of Api.service. The parameter type shadows the field,
     * and the request uses the current user id from UserSaved.
     */
    fun deleteViewHistory(type: Int): Observable<Boolean> {
        return getService().deleteViewHistory(ParamDeleteHistoryModel(type, UserSaved.userId)).generateData()
    }

    private fun getService(): CenterService {
        return Spider.instance.create(CenterService::class.java)
    }
}
