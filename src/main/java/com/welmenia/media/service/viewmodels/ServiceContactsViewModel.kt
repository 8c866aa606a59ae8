/*
 * getContacts shows the loading state, fetches the groups of a column and flattens them into rows,
 * then shows empty, content or error; the subscription goes to addDisposable.
 */
package com.welmenia.media.service.viewmodels

import androidx.lifecycle.MutableLiveData
import com.welmenia.media.service.api.Api
import com.welmenia.media.service.model.ServiceItemModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData

/**
 * The contacts of a column as one list: each department's head row, then its people.
 */
class ServiceContactsViewModel : BaseViewModel() {
    val contactsLiveData = MutableLiveData<List<ServiceItemModel>>()

    fun getContacts(columnId: String?) {
        showLoading()
        addDisposable(
            Api.service.getContacts(columnId.orEmpty()).generateData()
                .subscribe({ groups ->
                    val rows = groups.filterNot { it.serviceEntityList.isNullOrEmpty() }
                        .flatMap { listOf(ServiceItemModel(name = it.name.orEmpty(), isHead = true)) + it.serviceEntityList!! }
                    // Empty rows are never posted, so the list keeps whatever it already shows.
                    if (rows.isEmpty()) showEmpty() else {
                        contactsLiveData.value = rows
                        showContent()
                    }
                }, {
                    showError()
                })
        )
    }
}
