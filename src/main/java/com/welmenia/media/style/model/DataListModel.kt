package com.welmenia.media.style.model

/**
 * One item of a layout component or of a paged list: an article, video, live, ad or media account,
 * with where a tap takes it (jumpType, jumpContentType, jumpId, jumpUrl; see Jump.kt startDetails).
 */
data class DataListModel(
    val id: String?,
    val title: String?,
    val minImageUrl: String?,
    val images: List<String>?,
    val publishTime: String?,
    val pageViewsCount: String?,
    val isTop: Boolean?,
    val isAdvertisement: Boolean,
    val advertisementType: Int?,
    val videoAdvertisementUrl: String?,
    val videoDuration: String?,
    val videoStyle: Int?,
    val liveStatus: Int?,
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val jumpUrl: String?,
    val groupId: String?,
    val groupName: String?,
    val groupImageUrl: String?,
    var groupIsFans: Boolean,
)
