/*
 * Binds one comment row in the apply-style layout: avatar, name, folding message text, a time and
 * IP line, and a reply button. The button shows on a single row only. Pressing it opens a reply
 * dialog for contentId, and a successful reply shows a toast and credits points through
 * IntegralManager.
 */
package com.welmenia.media.style.ui.adapter.comment

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem20Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.spannableViewClicked
import com.welmenia.media.style.extensions.spannableViewColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.UserSaved
import android.view.View

/**
 * publisherId is compared with the signed-in user to decide whether the reply button may show.
 * Kotlin's == makes a null publisherId match when UserSaved.userId is also null.
 */
internal class ApplyCommentProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    val contentId: String?,
    private val publisherId: String? = null
) : BaseItemProvider<CommentList>() {

    override fun convert(helper: BaseViewHolder, item: CommentList) {
        AppCommonItem20Binding.bind(helper.itemView).apply {
            imageLoaderOf().loadImage(
                ivHead,
                item.userHeaderImage,
                R.mipmap.pic_login_avatar_def,
                R.mipmap.pic_login_avatar_def
            )
            commentName.text = item.userName
            atlasMessage.text = item.content
            atlasMessage.apply {
                bind(item) // 绑定折叠数据等初始化信息
                setContent(item.content) // 设置最终文本
                spannableViewColor() // 转换话题颜色
                spannableViewClicked()
                setExpandString(R.string.read_more.toText())
            }

            // When the formatted time is blank, the line shows only the IP, e.g. attr "Shanghai"
            // gives "IP Shanghai". Otherwise it reads "<time> · IP<attr>".
            tvCommentTime.text = if (item.createTime.formatTime().isNullOrBlank()) {
                "IP ${item.attr}"
            } else {
                "${item.createTime.formatTime()} · IP${item.attr}"
            }

            // Visible only when all three hold: this item is the adapter's last row, someone other
            // than the signed-in user wrote it, and the signed-in user is the publisher. Every
            // other case sets GONE, so a recycled row doesn't keep the button.
            tvApplyQuestioning.visibility =  if(
                getAdapter()?.data?.last()?.commentId==item.commentId
                        && item.userId!=UserSaved.userId
                        && publisherId==UserSaved.userId){
                View.VISIBLE
            } else View.GONE

            tvApplyQuestioning.setTextColor(SkinTheme.colorPrimary())

            tvApplyQuestioning.throttleClick {
                val activity = it.context.getActivity()
                activity?.let {
                    // Passes the fixed value 4 where CommentDetailProvider passes its contentType,
                    // and nulls for the parent ids.
                    BottomInputDialog.reply(activity, contentId
                        , item.content, 4, null, null, null) {
                        ToastUtils.showShort(R.string.txt_success_reply.toText())
                        IntegralManager.addIntegralComment(activity, contentId)
                    }
                }
            }
        }
    }
}
