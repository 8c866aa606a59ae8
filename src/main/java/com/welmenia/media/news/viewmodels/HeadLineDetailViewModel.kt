/*
 * Loads one micro-headline post by id and exposes it read-only, with any failure of the flow sent
 * to a separate error LiveData instead of a page state.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.HeadLineDetailModel
import com.welmenia.media.style.base.generateDataFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A micro-headline post by its id; a failed or empty answer is an error.
 */
class HeadLineDetailViewModel : ViewModel() {
    private val detail = MutableLiveData<HeadLineDetailModel>()
    /**
     * Receives every throwable the flow raises, request failures included, for the screen to show
     * as it chooses.
     */
    private val error = MutableLiveData<Throwable>()

    fun getMicTopicDetail(): LiveData<HeadLineDetailModel> = detail

    fun getErrorLiveData(): LiveData<Throwable> = error

    fun findMictopDetail(id: String?) {
        viewModelScope.launch {
            // The id goes into a JSON body even when it is null.
            Api.service.findMictopDetail(mapOf("id" to id).toJsonBody()).generateDataFlow()
                .catch { error.value = it }
                .collect { detail.value = it }
        }
    }
}
