package com.welmenia.media.style.ui.adapter

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R
import com.welmenia.media.style.model.CommentList

/**
 * The replies shown under a comment row: "name：text", or "name 回复 name：text" for a reply to a
 * reply, the names in the secondary colour.
 */
class ReplyAdapter : BaseQuickAdapter<CommentList, BaseViewHolder>(R.layout.app_common_item_reply) {

    override fun convert(holder: BaseViewHolder, item: CommentList) {
        val nameColor = R.color.app_main_text_color_60.toColorInt()
        val span = SpanUtils().append(item.userName).setForegroundColor(nameColor)
        // The "回复" part needs both the flag and a non-empty name. Otherwise a reply shows as
        // "name：text".
        if (item.isReplySourceIsFeedbackFlag && !item.feedbackUserName.isNullOrEmpty()) {
            span.append(" 回复 ").append(item.feedbackUserName!!).setForegroundColor(nameColor)
        }
        // setForegroundColor colours the last appended piece. The full-width colon takes the name
        // colour and the content keeps the default, as in "A 回复 B：hi".
        holder.setText(R.id.reply_text, span.append("：").setForegroundColor(nameColor).append(item.content).create())
    }
}
