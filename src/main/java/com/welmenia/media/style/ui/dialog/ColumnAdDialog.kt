/*
 * Fetches a popup ad for a column and shows it as a centred popup holding an image, a title, a
 * cancel button and a confirm button. `show` makes the request inside a `scope` coroutine and,
 * only when the response succeeds with data, hands that model to `build`. `build` creates the
 * popup view, which fills its layout in `onCreate`. Confirming opens the ad's target through
 * `startDetails` before the popup closes.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import com.drake.net.utils.scope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.databinding.DialogAdColumnBinding
import com.welmenia.media.style.extensions.drawablePressed
import com.welmenia.media.style.model.ColumnPopupModel

object ColumnAdDialog {
    /**
     * Asks the back end for the column's popup ad and shows it when there is one; no ad, or a
     * failed request, shows nothing.
     */
    fun show(context: Context, jumpId: String?) {
        // A null or empty id returns here, so no request is made.
        if (jumpId.isNullOrEmpty()) return
        // The empty `catch` drops any failure from the request or from showing the popup, so
        // errors stay silent.
        scope {
            val response = Api.service.getColumnPopup(jumpId)
            // Both checks are needed: data present on a failed response is ignored, and a success
            // flag with null data shows nothing.
            response.data?.takeIf { response.isSuccess }?.let {
                // Each call gets a fresh view from `build`, and `isDestroyOnDismiss` releases it
                // once it closes.
                XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(build(context, it)).show()
            }
        }.catch { }
    }

    /**
     * Only creates the popup; the caller must show it, as `show` does through an `XPopup.Builder`.
     */
    fun build(context: Context, model: ColumnPopupModel): CenterPopupView {
        return object : CenterPopupView(context) {
            override fun getImplLayoutId(): Int {
                return R.layout.dialog_ad_column
            }

            override fun onCreate() {
                val binding = DialogAdColumnBinding.bind(popupImplView)
                // The same 3:4 placeholder is passed for both drawable arguments.
                imageLoaderOf().loadImage(
                    binding.adImage, model.imgUrl,
                    R.mipmap.pic_placeholder_3_4,
                    R.mipmap.pic_placeholder_3_4
                )
                binding.adTitle.text = model.name
                binding.adCancel.throttleClick {
                    dismiss()
                }
                binding.adSure.drawablePressed()
                binding.adSure.throttleClick {
                    startDetails(
                        model.jumpType, model.jumpContentType, model.jumpId,
                        model.jumpUrl, model.name, context = context
                    )
                    // 跳转后稍作延时再关闭弹窗
                    postDelayed({
                        dismiss()
                    }, 50)
                }
            }
        }
    }
}
