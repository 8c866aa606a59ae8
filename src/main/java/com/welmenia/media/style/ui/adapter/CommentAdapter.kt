/*
 * Renders a list of CommentList items with one of four row providers, chosen once for the whole
 * list by the commentStyle passed in. The constructor registers each provider under its own view
 * type and layout. canComment and contentType go to three of the providers, and contentId and
 * publisherId go to the reply provider.
 */
package com.welmenia.media.style.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welmenia.media.style.R
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.adapter.comment.ApplyCommentProvider
import com.welmenia.media.style.ui.adapter.comment.CommentDetailProvider
import com.welmenia.media.style.ui.adapter.comment.NewsCommentProvider
import com.welmenia.media.style.ui.adapter.comment.ReportCommentProvider

class CommentAdapter(
    private val commentStyle: Int,
    canComment: Boolean,
    contentId: String? = null,
    publisherId: String? = null,
    contentType: Int
) :
    BaseProviderMultiAdapter<CommentList>() {

    init {
        addItemProvider(NewsCommentProvider(canComment,contentType,
            0x01, R.layout.app_common_item_9))

        addItemProvider(
            CommentDetailProvider(canComment,contentType,
                0x04, R.layout.app_common_item_19)
        )
        addItemProvider(
            ApplyCommentProvider(
                0x02,
                R.layout.app_common_item_20,
                contentId,
                publisherId
            )
        )
        addItemProvider(ReportCommentProvider(canComment,contentType,
            0x03, R.layout.app_common_item_13))
    }

    /**
     * Ignores both data and position, so every row in one adapter uses the same provider.
     * commentStyle has to match one of the registered types, 0x01 to 0x04.
     */
    override fun getItemType(data: List<CommentList>, position: Int): Int {
        return commentStyle
    }
}
