package com.welmenia.media.center.viewmodels.viewmodel

import com.welmenia.media.center.model.RecordModel

/**
 * Whether the history page the view model just received is the last: an empty page, or the page
 * the back end counts as the last.
 */
internal fun noMoreDataAction(viewModel: HistoryListViewModel, model: RecordModel): Boolean =
    model.dataList.isNullOrEmpty() || model.currentPage >= model.pages
