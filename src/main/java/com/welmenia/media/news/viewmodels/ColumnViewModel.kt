/*
 * Asks for a column's components and posts their items, flattened in order, as the list of
 * sub-columns, then sets the page state.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.news.api.Api
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.model.DataListModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The sub-columns of a column: the items of its components, in order.
 */
class ColumnViewModel : BaseViewModel() {
    val columnsLiveData = MutableLiveData<List<DataListModel>>()

    fun load(jumpId: String) {
        viewModelScope.launch {
            generateBaseDataFlow(Api.getColumns(jumpId), false)
                .catch { showError() }
                .collect { components ->
                    val columns = components.orEmpty().flatMap { it.dataList.orEmpty() }
                    // Components holding 3, 0 and 2 items give 5 columns; with no items at all, an
                    // empty list is still posted and the empty state is shown.
                    columnsLiveData.value = columns
                    if (columns.isEmpty()) showEmpty() else showContent()
                }
        }
    }
}
