package com.welmenia.media.news.ui

import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.model.DataListModel

/**
 * Opens an item where its jump fields point (startDetails), naming the column it was shown in.
 */
fun DataListModel.intro(columnId: String? = null, columnName: String? = null) {
    // The item's title is sent as jumpTitle. The column id and name stay null when the item isn't
    // shown in a column.
    startDetails(
        jumpType = jumpType,
        jumpContentType = jumpContentType,
        jumpId = jumpId,
        jumpUrl = jumpUrl,
        jumpTitle = title,
        columnId = columnId,
        columnName = columnName,
        advertisementType = advertisementType,
        isAdvertisement = isAdvertisement,
        videoAdvertisementUrl = videoAdvertisementUrl,
        videoStyle = videoStyle
    )
}
