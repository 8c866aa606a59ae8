/*
 * Binds a comment row in the detail layout: avatar, a name colored by anchor status, message, time
 * and IP, a pinned badge, a like control, a reply button and an optional quoted source comment.
 * Liking goes through SuperLike, whose callback broadcasts the new count on the "like_done"
 * LiveEventBus channel. Replying is allowed only when canComment is true. It opens
 * BottomInputDialog with the thread root and parent ids worked out from the item. The feedback
 * area's visibility is set on every bind, so a recycled view never keeps a previous item's quote.
 */
package com.welmenia.media.style.ui.adapter.comment

import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem19Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.isCommentTextColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.widget.superLike.SuperLike

internal class CommentDetailProvider(
    private val canComment: Boolean,
    private val contentType: Int,
    override val itemViewType: Int,
    override val layoutId: Int,
) : BaseItemProvider<CommentList>() {

    override fun convert(helper: BaseViewHolder, item: CommentList) {
        AppCommonItem19Binding.bind(helper.itemView).apply {
            imageLoaderOf().loadImage(
                ivHead,
                item.userHeaderImage,
                R.mipmap.pic_login_avatar_def,
                R.mipmap.pic_login_avatar_def
            )
            commentName.text = item.userName
            // Anchor comments use color_E03131 for the name and all others use
            // app_main_text_color_60. The same pair colors the quoted user's name below, keyed on
            // isFeedbackUserIsAuthorized.
            commentName.setTextColor(
                (if (item.isAnchor) R.color.color_E03131 else {
                    R.color.app_main_text_color_60
                  }).toColorInt())

            atlasMessage.text = item.content
            tvCommentTime.text = if (item.createTime.formatTime().isNullOrBlank()) {
                "IP ${item.attr}"
            } else {
                "${item.createTime.formatTime()} · IP${item.attr}"
            }
            // Only the exact string "1" shows the pinned badge; null, empty or any other value
            // hides it.
            commentTvTop.visibility =
                if (!item.topFlag.isNullOrEmpty() && item.topFlag == "1") View.VISIBLE else View.GONE
            // Requires the row's context to resolve to an activity, since the !! throws otherwise.
            context.getActivity()!!.let {
                // On a like, posts an EventLikeBean with the comment id, true, the new count as
                // text and the row's layoutPosition. Listeners can use that position to find the
                // row to update.
                SuperLike(
                    it,
                    llLike,
                    3,
                    item.isLiked,
                    item.totalLike?.toInt(),
                    ivLike,
                    tvLike,
                    false
                ).build(item.commentId, item.content, 21) { count ->
                    LiveEventBus.get("like_done", EventLikeBean::class.java).post(
                        EventLikeBean(
                            item.commentId,
                            true,
                            count.toString(),
                            helper.layoutPosition
                        )
                    )
                }
            }
            // 是否可评论
            tvCommentReply.isCommentTextColor(canComment)
            // 回复
            tvCommentReply.throttleClick {
                if (canComment) {
                    // A missing, empty or "0" topId marks a top-level comment, which becomes its
                    // own thread root. For example, topId "0" with commentId "57" gives "57",
                    // while topId "12" stays "12".
                    val topId = if (item.topId.isNullOrEmpty() || item.topId == "0") {
                        item.commentId
                    } else {
                        item.topId
                    }
                    // item.commentId is sent as the comment being answered, and item.userId as the
                    // user being replied to.
                    it.context.getActivity()?.let { ctx ->
                        BottomInputDialog.reply(ctx, item.contentId
                            , item.content, contentType
                            , topId, item.commentId
                            , feedbackUserId = item.userId) {
                            ToastUtils.showShort(R.string.txt_success_reply.toText())
                            IntegralManager.addIntegralComment(ctx, item.contentId)
                        }
                    }
                }
            }

            // There are three outcomes. A deleted source shows the str_not_showing text, and a
            // present source with text shows "@name：text". No feedback flag, or empty source text,
            // hides the area.
            if (item.isReplySourceIsFeedbackFlag) {
                if (!item.isFeedbackSourceIsExist) {
                    tvFeedback.setText(R.string.str_not_showing)
                    liFeedback.visibility = View.VISIBLE
                } else {
                    val feedbackText = item.feedbackSourceCommentInfo
                    if (feedbackText.isNullOrEmpty()) {
                        liFeedback.visibility = View.GONE
                    } else {
                        // SpanUtils colors only the preceding append, so just "@name：" takes the
                        // color and the quoted text keeps the view's default.
                        SpanUtils().let {
                            it.append("@${item.feedbackUserName}：")
                                .setForegroundColor(
                                    (if (item.isFeedbackUserIsAuthorized) R.color.color_E03131
                                    else R.color.app_main_text_color_60).toColorInt()
                                )
                            it.append(feedbackText)
                            tvFeedback.text = it.create()
                            liFeedback.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                liFeedback.visibility = View.GONE
            }
        }
    }
}
