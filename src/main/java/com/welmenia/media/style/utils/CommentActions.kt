package com.welmenia.media.style.utils

import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.model.CommentList

/*
 * What the long-press mask's confirmed choices do. Each reloads the manager's list once the back
 * end has taken the change, so the list no longer shows the user's comments, or the deleted one;
 * the row's position is not needed for that.
 */

/** Blacks the comment's writer. */
internal fun blockUserAction(item: CommentList?, manager: CommentManager, position: Int): () -> Unit = {
    DefaultApiRepository.instance.blockUser(manager.context, item?.userId) { manager.refresh() }
}

/** Shields the comment's writer. */
internal fun shieldUserAction(item: CommentList?, manager: CommentManager, position: Int): () -> Unit = {
    DefaultApiRepository.instance.shieldUser(manager.context, item?.userId) { manager.refresh() }
}

/** What follows the deletion of one's own comment. */
internal fun deleteCommentAction(manager: CommentManager, position: Int): () -> Unit = {
    manager.refresh()
}
