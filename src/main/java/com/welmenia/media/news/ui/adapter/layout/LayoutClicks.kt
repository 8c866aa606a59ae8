package com.welmenia.media.news.ui.adapter.layout

import android.view.View
import com.welmenia.media.news.ui.intro
import com.welmenia.media.style.databinding.AppCommonItem16TextBinding
import com.welmenia.media.style.model.DataListModel

/**
 * A banner page's tap opens its item in the banner's column; an empty page does nothing.
 */
fun bannerImageClick(data: DataListModel?, columnId: String?) {
    // Only the column id is passed. The other arguments of intro keep their defaults.
    data?.intro(columnId = columnId)
}

/**
 * The hot tag of a live item opens the live like the row does; other items' tags take no taps.
 */
fun convertHotListener(bind: AppCommonItem16TextBinding, item: DataListModel): ((View) -> Unit)? =
    if (item.liveStatus == null) null else { _ -> bind.root.performClick() }
