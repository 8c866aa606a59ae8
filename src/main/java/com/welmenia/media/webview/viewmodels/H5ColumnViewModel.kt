/*
 * Fetches the app download address for the H5 column page and publishes it through appDownloadUrl
 * for the page to observe.
 */
package com.welmenia.media.webview.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.webview.api.Api
import com.welmenia.media.webview.model.AppDownloadModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class H5ColumnViewModel : BaseViewModel() {

    val appDownloadUrl = MutableLiveData<AppDownloadModel>()

    /** A failed request shows its message; nothing is published then. */
    fun getAppDownloadUrl() {
        // Collected in viewModelScope, so the request is cancelled when the view model is cleared;
        // setting value needs the main thread, and viewModelScope runs on it.
        viewModelScope.launch {
            Api.service.getAppDownloadUrl().generateDataFlow()
                .catch { toast(it.message) }
                .collect { appDownloadUrl.value = it }
        }
    }
}
