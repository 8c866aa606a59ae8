/*
 * Shows a bottom input popup and routes the submitted text either to a comment or reply request or
 * straight back to the caller. comment, reply and show all go through build. build creates and
 * styles the popup, and on each commit click it hands its lambda a close function plus the current
 * text. comment and reply check the text inside withLogin and close the popup only once
 * addCommentOrReply reports back. show leaves both checking and closing to the caller.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorDrawable
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.databinding.DialogBottomCommentLayoutBinding
import com.welmenia.media.style.extensions.drawablePressed
import com.welmenia.media.style.model.CommentParamModel
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.utils.UserSaved

/**
 * 评论对话框
 */
object BottomInputDialog {

    /**
     * Java-facing entry that fixes the style to LIGHT; commentStyleDark below differs only in
     * passing DARK.
     */
    @JvmStatic
    fun commentStyleLight(activity: FragmentActivity, contentId: String?, sourceName: String, type: Int, action: () -> Unit) {
        comment(activity, contentId, sourceName, type, ThemeStyle.LIGHT, action)
    }

    @JvmStatic
    fun commentStyleDark(activity: FragmentActivity, contentId: String?, sourceName: String, type: Int, action: () -> Unit) {
        comment(activity, contentId, sourceName, type, ThemeStyle.DARK, action)
    }

    /**
     * 支持对文章、帖子进行评论
     * @param activity 当前页面
     * @param contentId 内容id
     * @param sourceName 评论页面名称
     * @param contentType 评论页面内容类型
     * @param style 弹框样式，默认明亮模式，暗黑模式只需要传ThemeStyle.DARK
     * @param action 评论成功以后的回调
     */
    @JvmStatic
    fun comment(
        activity: FragmentActivity,
        contentId: String?,
        sourceName: String,
        contentType: Int,
        style: ThemeStyle = ThemeStyle.LIGHT,
        action: () -> Unit) {

        // build's commit handler calls this lambda with the text as it was at click time;
        // doDismiss closes this same popup.
        build(activity, style) { doDismiss, content ->
            activity.withLogin {
                // A blank text or a missing contentId only shows a toast and leaves the popup open
                // with its text, so the user can edit and resubmit; whitespace-only input such as
                // three spaces counts as blank.
                if (content.isNullOrBlank() || contentId.isNullOrBlank()) {
                    toast(R.string.txt_canot_empty_comment.toText())
                } else {
                    // Positional arguments are the text, target content, page name, content type
                    // and the stored user id; the top, parent and feedback ids that reply passes
                    // are not given here.
                    val model = CommentParamModel(content,
                        contentId, sourceName, contentType, UserSaved.userId)
                    DefaultApiRepository.instance
                        .addCommentOrReply(
                            activity,
                            model,
                            contentType
                        ) {
                            // Runs only from the repository's completion callback, never on the
                            // empty-input path; the popup closes before the caller is told.
                            doDismiss()
                            action()
                        }
                }
            }
        }
    }

    /**
     * 回复
     */
    @JvmStatic
    fun reply(activity: FragmentActivity,
              contentId: String?,
              sourceName: String,
              contentType: Int,
              topId: String?,
              parentId: String?,
              feedbackUserId: String?,
              action: () -> Unit) {

        // No style parameter exists on this path, so build's LIGHT default is always used for
        // replies.
        build(activity) { doDismiss, content ->
            activity.withLogin {
                if (content.isNullOrBlank() || contentId.isNullOrBlank()) {
                    toast(R.string.txt_canot_empty_reply.toText())
                } else {
                    // Same call as in comment with the three thread ids appended; the callback
                    // below also closes the popup before notifying the caller.
                    val model = CommentParamModel(content,
                        contentId, sourceName, contentType,
                        UserSaved.userId, topId, parentId, feedbackUserId)
                    DefaultApiRepository.instance
                        .addCommentOrReply(
                            activity,
                            model,
                            contentType
                        ) {
                            doDismiss()
                            action()
                        }
                }
            }
        }
    }


    /**
     * 显示输入框
     *
     * @param maxLength 输入框允许输入的最大长度，默认200个字符
     */
    @JvmStatic
    fun show(context: Context, maxLength: Int = 200, action: (() -> Unit, String) -> Unit) {
        // Unlike comment and reply, there is no blank check and no request here. The raw text,
        // possibly empty, and the close function go to the caller, which must call doDismiss
        // itself or the popup stays up.
        build(context, ThemeStyle.LIGHT, maxLength) { doDismiss, s ->
            context.withLogin {
                action(doDismiss, s)
            }
        }
    }

    /**
     * maxLength drives both the input filter and the counter text, so the two always share one
     * limit.
     */
    private fun build(context: Context,
                      style: ThemeStyle = ThemeStyle.LIGHT,
                      maxLength: Int = 200,
                      action: (() -> Unit, String) -> Unit) {
        // isDestroyOnDismiss means a closed popup is not reused; every call builds and inflates a
        // fresh one.
        XPopup.Builder(context)
            .autoOpenSoftInput(true) // 自动打开软键盘
            .isViewMode(true)
            .enableDrag(false) // 不允许拖拽
            .isDestroyOnDismiss(true) // 关闭时销毁弹窗
            .asCustom(object : BottomPopupView(context) {
                override fun getImplLayoutId(): Int = R.layout.dialog_bottom_comment_layout

                override fun onCreate() {
                    val binding = DialogBottomCommentLayoutBinding.bind(popupImplView)

                    // Only DARK sets a hint colour. LIGHT keeps the layout's hint colour, and the
                    // else branch leaves every layout colour as it is.
                    when (style) {
                        ThemeStyle.LIGHT -> {
                            binding.root.background = R.color.white.toColorDrawable()
                            binding.inputRoot.background = R.drawable.rect_comment_input_light_bg.toDrawable()
                            binding.input.setTextColor(R.color.black.toColorInt())
                            binding.textLength.setTextColor(R.color.app_main_text_color_90.toColorInt())
                        }
                        ThemeStyle.DARK -> {
                            binding.root.background = R.color.dark.toColorDrawable()
                            binding.inputRoot.background = R.drawable.rect_comment_input_dark_bg.toDrawable()
                            binding.input.setTextColor(R.color.white.toColorInt())
                            binding.input.setHintTextColor(R.color.lightGray.toColorInt())
                            binding.textLength.setTextColor(R.color.darkGray.toColorInt())
                        }
                        else -> {}
                    }

                    binding.input.requestFocus()
                    // Assigning filters replaces any array set in the layout. LengthFilter also
                    // cuts pasted text, so with maxLength 200 a 250-character paste keeps only 200
                    // characters.
                    binding.input.filters = arrayOf(InputFilter.LengthFilter(maxLength))

                    binding.btnCommit.setTextColor(R.color.white.toColorInt())

                    binding.btnCommit.drawablePressed()
                    // Seeds the counter because afterTextChanged fires only after the first edit;
                    // with the default limit it reads 0/200.
                    binding.textLength.text = "0/${maxLength}"
                    binding.input.addTextChangedListener(object : TextWatcher {

                        override fun afterTextChanged(s: Editable?) {
                            // The length is read after the filter has run, so the count stops at
                            // the limit, e.g. 200/200.
                            binding.textLength.text = "${s?.length}/${maxLength}"
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                            // 空实现
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // 空实现
                        }
                    })
                    binding.btnCommit.throttleClick {
                        // The text is read at click time and null becomes an empty string, so the
                        // lambda always receives a non-null String.
                        action(
                            {
                                dismiss()
                            },
                            binding.input.text?.toString() ?: ""
                        )
                    }
                }
            })
            .show()
    }

}
