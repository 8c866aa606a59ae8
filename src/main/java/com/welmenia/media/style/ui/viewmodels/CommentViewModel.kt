/*
 * Fetches the detail of one comment, wrapping both ids as page 1 of a paged request, and publishes
 * the answer through result; blank ids or a failing request call showError instead.
 */
package com.welmenia.media.style.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.QueryCommentParamModel
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommentViewModel : BaseViewModel() {

    /**
     * Only this holder is written to, and observers read it through result; being internal, code
     * in the same module can also set it.
     */
    internal val _liveData = MutableLiveData<CommentList>()
    val result: LiveData<CommentList> = _liveData

    fun getInfoCommentDetail(commentId: String?, contentId: String?){
        viewModelScope.launch {
            // Both ids must be non-null and non-empty, otherwise no request is sent.
            if(!commentId.isNullOrEmpty() && !contentId.isNullOrEmpty()) {
                val model = QueryCommentParamModel(commentId, contentId)
                val body = PagedCreator.builder()
                    .current(1)
                    .model(model)
                    .build()
                    .adapt()
                Api.service.getInfoCommentDetail(body)
                    .generateDataFlow()
                    .catch { showError()}
                    .collectLatest {
                        // Setting value directly is allowed because viewModelScope collects on the
                        // main dispatcher.
                        _liveData.value = it
                    }
            }else{
                showError()
            }
        }
    }
}
