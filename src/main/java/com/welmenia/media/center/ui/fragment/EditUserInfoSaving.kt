package com.welmenia.media.center.ui.fragment

import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.welmenia.media.center.R
import com.welmenia.media.center.viewmodels.viewmodel.EditUserInfoViewModel
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.model.UploadModel
import com.welmenia.media.style.ui.dialog.DialogManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** How long submitting waits for the default avatar's upload. */
private const val AVATAR_UPLOAD_TIMEOUT = 30_000L

/**
 * Keeps the first uploaded picture as the profile's avatar and shows it; an empty answer keeps
 * the avatar as it was.
 */
internal fun EditUserInfoFragment.saveUploadedAvatar(models: List<UploadModel>, viewModel: EditUserInfoViewModel) {
    // An empty list or an empty URL returns with the avatar unchanged.
    val url = models.firstOrNull()?.url?.takeIf { it.isNotEmpty() } ?: return
    viewModel.avatar = url
    view?.findViewById<ImageView>(R.id.iv_head)?.let {
        imageLoaderOf().loadRoundedImage(it, url, SizeUtils.dp2px(12f))
    }
}

/**
 * Submits the profile. Without an uploaded picture, the default avatar of the chosen sex is
 * uploaded first; the screen closes once the back end has taken the profile.
 */
internal suspend fun EditUserInfoFragment.saveUserInfo() {
    val viewModel = ViewModelProvider(this)[EditUserInfoViewModel::class.java]
    val activity = requireActivity()
    DialogManager.wait(activity)
    // With no avatar yet, the default one is uploaded. Submitting waits up to 30 s for its URL; on
    // timeout the avatar is still empty.
    if (viewModel.avatar.isEmpty()) {
        saveDefaultImg()
        withTimeoutOrNull(AVATAR_UPLOAD_TIMEOUT) { viewModel.avatarState.first { it.isNotEmpty() } }
    }
    // Still empty after waiting means the upload failed, so nothing is submitted.
    val saved = if (viewModel.avatar.isEmpty()) {
        toast(R.string.center_avatar_upload_failed.toText())
        false
    } else {
        viewModel.submit()
    }
    // The wait dialog is dismissed on every path before the screen may close.
    DialogManager.waitDismiss()
    if (saved) activity.finish()
}
