package com.welmenia.media.style.model

/**
 * One page of items: the page number (from 1), the number of pages and of items.
 */
data class ListPagedModel(
    val records: List<DataListModel>?,
    val current: Int,
    val pages: Int,
    val total: Int,
) {
    /**
     * Page 2 of 3 has more; page 3 of 3 does not.
     */
    fun hasMore(): Boolean = current < pages
}
