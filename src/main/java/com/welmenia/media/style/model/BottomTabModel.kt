package com.welmenia.media.style.model

/**
 * A bottom tab of the main screen. jumpContentType is the tab's kind, subType the column type
 * of a news tab.
 */
data class BottomTabModel(
    val id: String?,
    val title: String?,
    val jumpType: String?,
    val jumpContentType: String?,
    val subType: String?,
    val jumpId: String?,
    val jumpUrl: String?,
    val isStartUp: Boolean,
    val isTopSearch: Boolean,
    val topStyle: Int,
    val customStyle: Int,
    val customEntity: TopNavigationModel?,
    val iconUrl: String?,
    val iconSelectedUrl: String?,
    val textColor: String?,
    val textSelectedColor: String?
)
