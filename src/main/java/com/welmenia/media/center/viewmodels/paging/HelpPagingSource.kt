/*
 * Supplies Paging with help entries. Each load turns its key into a page number, fetches that page
 * through CenterService, and derives the previous and next keys from the answer.
 */
package com.welmenia.media.center.viewmodels.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welmenia.media.center.api.CenterService
import com.welmenia.media.center.model.HelpItemModel
import com.welmenia.media.center.model.ParamHelpCenterModel
import com.welmenia.media.style.base.generateDataFlow
import com.welmenia.media.utils.PagedCreator
import kotlinx.coroutines.flow.first

/**
 * The help centre's entries page by page, from page 1; the last page is the one the back end
 * counts as the last, or an empty one.
 */
class HelpPagingSource(private val service: CenterService) : PagingSource<Int, HelpItemModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HelpItemModel> {
        val page = params.key ?: 1
        return try {
            val model = service.getHelpCenter(PagedCreator.builder()
                .model(ParamHelpCenterModel())
                .current(page)
                .build()
                .adapt()).generateDataFlow().first()
            val items = model.dataList.orEmpty()
            // The next key is null on an empty page or once page reaches the back end's page
            // count. With pages 3, page 2 gives 3 and page 3 ends the list.
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (items.isEmpty() || page >= model.pages) null else page + 1
            )
        } catch (e: Exception) {
            // A failed request becomes an error result for Paging instead of a thrown exception.
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes a refresh load with a null key, which load treats as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HelpItemModel>): Int? = null
}
