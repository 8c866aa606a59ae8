package com.welmenia.media.style.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogBottomCommentListBinding
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.bindStates

/**
 * The comments of a content in a bottom sheet, as the gallery shows them: pull down reloads, pull
 * up pages on, and the input at the bottom posts a comment (when the content takes comments),
 * after which the list reloads.
 */
object BottomCommentListDialog {

    @JvmStatic
    fun show(activity: FragmentActivity, contentId: String?, title: String, canComment: Boolean, contentType: Int) {
        // Dragging is off, so a pull on the list goes to the refresh layout instead of moving the
        // sheet.
        XPopup.Builder(activity)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(object : BottomPopupView(activity) {
                // One manager per sheet; it goes away with the sheet on dismiss.
                private val manager = CommentManager(activity)

                override fun getImplLayoutId(): Int = R.layout.dialog_bottom_comment_list

                override fun onCreate() {
                    val binding = DialogBottomCommentListBinding.bind(popupImplView)
                    // A null contentId is bound as "".
                    manager.bindView(binding.recyclerView, contentId.orEmpty(), null, canComment, contentType)
                    binding.input.throttleClick {
                        // The input stays clickable when comments are closed, but then it only
                        // tells the user.
                        if (canComment) {
                            BottomInputDialog.commentStyleLight(activity, contentId, title, contentType) {
                                ToastUtils.showShort(R.string.txt_comment_success.toText())
                                // Reloads after a post, so the new comment shows in the list.
                                manager.refresh()
                            }
                        } else {
                            ToastUtils.showLong(R.string.txt_canot_comment.toText())
                        }
                    }
                    // Called last, because it starts the first load and needs the list already
                    // bound.
                    manager.bindStates(binding.stateLayout, binding.refreshLayout)
                }
            })
            .show()
    }
}
