package com.welmenia.media.news.ui.fragment.channel

import androidx.fragment.app.Fragment
import com.welmenia.media.news.ui.main.ColumnFragment
import com.welmenia.media.provider.news.startNewsList
import com.welmenia.media.style.model.DataListModel

/**
 * A channel column (/news/channel): the channels of jumpId as tabs, each page the news list of
 * its node.
 */
class ChannelFragment : ColumnFragment() {
    @JvmField
    var jumpTitle: String? = null

    /**
     * Every channel page opens with content type "1", so no channel page counts as static.
     */
    override fun pageOf(column: DataListModel): Fragment = startNewsList {
        withString("jumpId", column.jumpId)
        withString("jumpContentType", "1")
        withString("jumpTitle", column.title)
    }
}
