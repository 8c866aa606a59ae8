/*
 * Loads one gallery by the JUMP_ID entry of the saved state handle and posts it to result, showing
 * the error state on failure.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.AtlasModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.common.JUMP_ID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A gallery, read from its static file by the jumpId the screen was opened with.
 */
class AtlasViewModel(private val state: SavedStateHandle) : BaseViewModel() {
    val result = MutableLiveData<AtlasModel>()

    fun getImageSetDetail() {
        // With no id in the saved state, the empty state is shown and no request is made.
        val id = state.get<String>(JUMP_ID) ?: return showEmpty()
        viewModelScope.launch {
            generateBaseDataFlow(Api.getDetailImageSet(id), false)
                .catch { showError() }
                .collect { result.value = it }
        }
    }
}
