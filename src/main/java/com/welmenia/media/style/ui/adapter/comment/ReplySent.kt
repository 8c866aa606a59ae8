package com.welmenia.media.style.ui.adapter.comment

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.utils.IntegralManager

/*
 * What follows a reply sent from a comment row: the user is told, and the comment task earns its
 * points on the content commented on.
 */

private fun replySent(context: Context, item: CommentList): () -> Unit = {
    ToastUtils.showShort(R.string.txt_success_reply.toText())
    IntegralManager.addIntegralComment(context, item.contentId)
}

/** After a reply from a news comment row. */
internal fun newsReplySent(context: Context, item: CommentList) = replySent(context, item)

/** After a reply from a report comment row, whose provider gives the context. */
internal fun reportReplySent(provider: BaseItemProvider<CommentList>, item: CommentList) = replySent(provider.context, item)
