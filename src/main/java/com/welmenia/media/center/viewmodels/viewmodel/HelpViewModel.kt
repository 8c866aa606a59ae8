/*
 * Serves help-center data in two ways: getHelpList fetches one numbered page as a Flow, and
 * getHelpListPaging builds a Paging 3 stream backed by HelpPagingSource. Both go through
 * Api.service. The pager is cached in viewModelScope.
 */
package com.welmenia.media.center.viewmodels.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.welmenia.media.center.api.Api
import com.welmenia.media.center.model.HelpCenterModel
import com.welmenia.media.center.model.ParamHelpCenterModel
import com.welmenia.media.center.viewmodels.paging.HelpPagingSource
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.flow.Flow

class HelpViewModel : BaseViewModel() {

    /**
     * Sends an empty ParamHelpCenterModel with the given page number through PagedCreator. The
     * caller tracks which page to ask for, because this method keeps no page state.
     */
    fun getHelpList(current: Int): Flow<HelpCenterModel> {
        return Api.service.getHelpCenter(PagedCreator.builder()
            .model(ParamHelpCenterModel())
            .current(current)
            .build()
            .adapt()).generateDataFlow()
    }


    /**
     * Loads 10 items per page with no placeholders. cachedIn keeps the loaded pages in
     * viewModelScope so that collectors can share them. Each call builds a separate Pager, so
     * callers should hold on to the returned flow.
     */
    @Deprecated(message = "Use Paging3 a sample")
    fun getHelpListPaging() = Pager(
        // Configure how data is loaded by passing additional properties to
        // PagingConfig, such as prefetchDistance.
        PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = { HelpPagingSource(Api.service) }
    ).flow
        .cachedIn(viewModelScope)


}
