/*
 * Binds one news comment row from a CommentList: avatar, name, text, time and IP line, and pinned
 * label, plus a like widget whose result is posted on the "like_done" bus. It also wires a reply
 * button that opens BottomInputDialog when commenting is allowed, and a preview of nested replies.
 * All work happens in convert, which runs on every bind of a recycled row, so the reply block's
 * visibility is set on both branches.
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
import com.welmenia.media.style.databinding.AppCommonItem9Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.isCommentTextColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.ui.adapter.ReplyAdapter
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.widget.superLike.SuperLike

/**
 * canComment gates the reply action and its text color, and contentType is passed on to the reply
 * dialog; itemViewType and layoutId let the multi-item adapter route rows to this provider.
 */
class NewsCommentProvider(
    private val canComment: Boolean,
    private val contentType: Int,
    override val itemViewType: Int,
    @LayoutRes override val layoutId: Int
) : BaseItemProvider<CommentList>() {
    override fun convert(helper: BaseViewHolder, item: CommentList) = helper.itemView.let {
        val itemBinding = AppCommonItem9Binding.bind(it)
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
        // A blank formatted time leaves only the IP part; otherwise both are joined, e.g. time T
        // and attr A give "T · IPA", while a blank T gives "IP A".
        itemBinding.tvCommentTime.text =
            if (item.createTime.formatTime().isNullOrBlank()) "IP ${item.attr}" else "${item.createTime.formatTime()} · IP${item.attr}"
        // The pinned label shows only when topFlag is exactly "1"; null, empty or any other value
        // hides it.
        itemBinding.commentTvTop.isVisible = !(item.topFlag.isNullOrEmpty()) && item.topFlag == "1"
        // The row's context must resolve to an activity; the !! throws otherwise, before the like
        // widget is built.
        val activity = context.getActivity()!!
        // The callback reads helper.layoutPosition when the like completes, so "like_done"
        // listeners get the row's position at that moment, not at bind time.
        SuperLike(
            activity,
            itemBinding.llLike,
            3,
            item.isLiked,
            item.totalLike?.toInt(),
            itemBinding.ivLike,
            itemBinding.tvLike,
            false
        ).build(item.commentId, item.content, 21) { count: Int ->
            LiveEventBus.get("like_done", EventLikeBean::class.java)
                .post(EventLikeBean(item.commentId, true, count.toString(), helper.layoutPosition))
        }
        itemBinding.tvCommentReply.isCommentTextColor(canComment)
        itemBinding.tvCommentReply.throttleClick {
            if (canComment) {
                // A reply to a top-level comment (topId empty or "0") uses its own commentId as
                // topId, while a reply to a reply keeps the thread root; e.g. topId "0" and
                // commentId "57" give topId 57 and parentId 57, but topId "12" gives topId 12 and
                // parentId 57.
                val id = if (item.topId.isNotEmpty() && item.topId != "0") {
                    item.topId
                } else {
                    item.commentId
                }
                context.getActivity()?.let { activity ->
                    BottomInputDialog.reply(
                        activity,
                        contentId = item.contentId,
                        sourceName = item.content,
                        contentType = contentType,
                        topId = id,
                        parentId = item.commentId,
                        feedbackUserId = item.userId,
                        action = newsReplySent(activity, item)
                    )
                }
            }
        }
        if (!item.replyInfoCommentPage?.records.isNullOrEmpty()) {
            val subAdapter = ReplyAdapter()
            itemBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            itemBinding.recyclerView.adapter = subAdapter
            itemBinding.liSub.isVisible = !item.replyInfoCommentPage?.records.isNullOrEmpty()
            // The "more" label appears only when the page reports over two replies; e.g. total 5
            // shows it with 5 in the reply_num_size text, while total 2 hides it.
            itemBinding.commentMore.isVisible = (item.replyInfoCommentPage!!.total) > 2
            itemBinding.commentMore.text =
                context.getString(R.string.reply_num_size, item.replyInfoCommentPage!!.total.toString())
            subAdapter.setList(item.replyInfoCommentPage?.records?.takeCompat(2))
            itemBinding.recyclerView.suppressLayout(true)
        } else {
            // Hiding the block clears replies left over from whatever item this recycled view
            // showed before.
            itemBinding.liSub.isVisible = false
        }
    }
}
