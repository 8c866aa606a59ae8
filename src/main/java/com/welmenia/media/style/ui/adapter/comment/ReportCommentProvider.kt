/*
 * Binds one report comment row from a CommentList into AppCommonItem13Binding: avatar, name, text,
 * and time and IP line, a nested reply preview, a reply button and a like widget. Unlike a
 * pinned-aware row, it sets no top label. The reply dialog's action comes from reportReplySent,
 * which receives this provider and the item. Like results are posted on the "like_done" bus with
 * the row's position. Everything runs in convert on each bind of a recycled row.
 */
package com.welmenia.media.style.ui.adapter.comment

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.takeCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem13Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.isCommentTextColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.ui.adapter.ReplyAdapter
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.widget.superLike.SuperLike

/**
 * itemViewType and layoutId tell the multi-item adapter which rows this provider binds and which
 * layout it inflates; canComment controls both the reply styling and whether a tap does anything.
 */
class ReportCommentProvider(
    private val canComment: Boolean,
    private val contentType: Int,
    override val itemViewType: Int,
    @LayoutRes override val layoutId: Int
) : BaseItemProvider<CommentList>() {

    override fun convert(helper: BaseViewHolder, item: CommentList) {
        val itemBinding = AppCommonItem13Binding.bind(helper.itemView)
        imageLoaderOf().loadImage(
            itemBinding.ivHead,
            item.userHeaderImage,
            R.mipmap.pic_login_avatar_def,
            R.mipmap.pic_login_avatar_def
        )
        itemBinding.commentName.text = item.userName
        itemBinding.commentName.setTextColor(
            if (item.isAnchor) R.color.color_E03131.toColorInt() else R.color.app_main_text_color_60.toColorInt()
        )
        itemBinding.atlasMessage.text = item.content
        // With a blank formatted time the text is "IP " followed by attr; otherwise it reads
        // "<time> · IP<attr>", with no space before attr.
        itemBinding.tvCommentTime.text =
            if (item.createTime.formatTime().isNullOrBlank()) "IP ${item.attr}" else "${item.createTime.formatTime()} · IP${item.attr}"
        // A preview is built only when at least one reply record exists, with a new ReplyAdapter
        // and layout manager attached on each such bind.
        if (!item.replyInfoCommentPage?.records.isNullOrEmpty()) {
            val subAdapter = ReplyAdapter()
            itemBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            itemBinding.recyclerView.adapter = subAdapter
            itemBinding.liSub.isVisible = item.replyInfoCommentPage?.records.isNullOrEmpty().not()
            // The label shows for totals above two, e.g. total 3 shows it with 3, and only the
            // records cut by takeCompat(2) reach the nested adapter.
            itemBinding.commentMore.isVisible = item.replyInfoCommentPage!!.total > 2
            itemBinding.commentMore.text =
                context.getString(
                    R.string.reply_num_size,
                    item.replyInfoCommentPage!!.total.toString()
                )
            subAdapter.setList(item.replyInfoCommentPage?.records?.takeCompat(2))
            // Suppressing layout keeps the nested list from scrolling or relaying out inside the
            // outer row.
            itemBinding.recyclerView.suppressLayout(true)
        } else {
            // Views are recycled, so the reply block must be hidden explicitly when this item has
            // no records.
            itemBinding.liSub.isVisible = false
        }
        itemBinding.tvCommentReply.isCommentTextColor(canComment)
        itemBinding.tvCommentReply.throttleClick {
            if (canComment) {
                // A comment whose topId is empty or "0" starts its own thread, so its commentId
                // becomes topId; otherwise the reply stays under the existing root, with parentId
                // always the tapped comment.
                val id = if (item.topId.isNotEmpty() && item.topId != "0") {
                    item.topId
                } else {
                    item.commentId
                }
                // A context that is not an activity silently skips the dialog here.
                context.getActivity()?.let { activity ->
                    BottomInputDialog.reply(
                        activity,
                        contentId = item.contentId,
                        sourceName = item.content,
                        contentType = contentType,
                        topId = id,
                        parentId = item.commentId,
                        feedbackUserId = item.userId,
                        action = reportReplySent(this, item)
                    )
                }
            }
        }
        // Unlike the reply click, the !! throws if no activity is found, after all other views are
        // bound.
        context.getActivity()!!.let {
            // The bus event carries helper.layoutPosition as read when the like callback fires, so
            // it reflects any moves since binding.
            SuperLike(
                it, itemBinding.llLike,
                3,
                item.isLiked,
                item.totalLike?.toInt(),
                itemBinding.ivLike,
                itemBinding.tvLike,
                false
            ).build(item.commentId, item.content, 21) { count: Int ->
                LiveEventBus.get("like_done", EventLikeBean::class.java)
                    .post(
                        EventLikeBean(
                            item.commentId,
                            true,
                            count.toString(),
                            helper.layoutPosition
                        )
                    )
            }
        }
    }
}
