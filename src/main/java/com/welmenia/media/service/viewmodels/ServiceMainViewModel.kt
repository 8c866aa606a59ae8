/*
 * refresh asks the back end for the service groups through generateData, which runs the call on
 * the IO scheduler, throws a failed answer or one without data, and hands the groups over on the
 * main thread. Both outcomes set finishRefreshLoadMoreLiveData so the screen can end its refresh.
 * Groups go to serviceListLiveData; the empty and error cases go to the base page state.
 */
package com.welmenia.media.service.viewmodels

import androidx.lifecycle.MutableLiveData
import com.welmenia.media.extensions.toText
import com.welmenia.media.service.R
import com.welmenia.media.service.ServiceHelper
import com.welmenia.media.service.api.Api
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData

/**
 * The services tab: the back end's groups, led by the recent-use group when the user has opened
 * any service; empty when the back end has no groups.
 */
class ServiceMainViewModel : BaseViewModel() {
    val serviceListLiveData = MutableLiveData<List<ServiceDataModel>>()
    val finishRefreshLoadMoreLiveData = MutableLiveData<Boolean>()

    override fun refresh() {
        // The subscription joins the base class's disposables, so onCleared disposes it and a late
        // answer never reaches a cleared view model.
        addDisposable(
            Api.service.getServiceList().generateData()
                .subscribe({ groups ->
                    finishRefreshLoadMoreLiveData.value = true
                    // An empty list leaves serviceListLiveData unset, so a list shown before keeps
                    // its value while the page state turns to empty.
                    if (groups.isEmpty()) {
                        showEmpty()
                        return@subscribe
                    }
                    // Example: with three groups and a non-empty record the list has four entries,
                    // and the recent-use group built from the record comes first.
                    val record = ServiceHelper.instance.serviceRecord
                    serviceListLiveData.value =
                        if (record.isEmpty()) groups else listOf(ServiceDataModel(R.string.txt_recent_use.toText(), record)) + groups
                }, {
                    // Reached on network failures and on answers that generateData throws as
                    // ApiException, including a successful answer whose data is null.
                    finishRefreshLoadMoreLiveData.value = true
                    showError()
                })
        )
    }
}
