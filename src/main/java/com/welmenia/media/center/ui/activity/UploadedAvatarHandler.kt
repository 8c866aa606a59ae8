/*
 * Upload callback that shows the first uploaded image and records its url as the selected avatar.
 */
package com.welmenia.media.center.ui.activity

import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.model.UploadModel

/**
 * 上传图片成功后的回调
 */
internal class UploadedAvatarHandler(private val activity: ModifyUserInfoActivity) :(List<UploadModel>) -> Unit {
    /**
     * An empty list yields null, clearing the selection so submit falls back to the default
     * avatar.
     */
    override fun invoke(models: List<UploadModel>) {
        activity.runOnUiThread {
            imageLoaderOf().loadImage(
                activity.binding.ivHead,
                models.getOrNull(0)?.url
            )
            activity.mSelectedImageUploadAvatar = models.getOrNull(0)?.url
        }
    }
}
