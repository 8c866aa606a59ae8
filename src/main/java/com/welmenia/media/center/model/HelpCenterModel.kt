package com.welmenia.media.center.model

/**
 * One page of the help centre: its entries and how many pages there are.
 */
data class HelpCenterModel(
    val dataList: List<HelpItemModel>?,
    val total: Int,
    val pages: Int
)

/**
 * A help entry: its title and its content (HTML).
 */
data class HelpItemModel(
    val id: String?,
    val title: String?,
    val content: String?
)
