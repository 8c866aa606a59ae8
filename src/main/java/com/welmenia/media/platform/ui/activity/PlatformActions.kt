package com.welmenia.media.platform.ui.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.platform.viewmodels.ReportDetailViewModel
import com.welmenia.media.provider.platform.startPlatformLabel

/** Hides the post from the signed-in user, then leaves its screen. */
fun onShieldComment(activity: FragmentActivity, data: PlatformDetailModel): () -> Unit = {
    shieldThenFinish(activity) { shieldComment(data.id) }
}

/** Blacklists the post's author, then leaves the screen. */
fun onBlackUser(activity: FragmentActivity, data: PlatformDetailModel): () -> Unit = {
    shieldThenFinish(activity) { blackUser(data.userId) }
}

/** Opens the social posts under the post's label. */
fun onLabelClick(data: PlatformDetailModel): (View) -> Unit = {
    startPlatformLabel {
        // Always opens social posts (jumpType 3), whatever the post's own type.
        withString("jumpTitle", data.label)
        withInt("jumpType", 3)
        withString("labelId", data.labelId)
    }
}

private fun shieldThenFinish(activity: FragmentActivity, action: ReportDetailViewModel.() -> Unit) {
    // Scoped to the activity, so it is the same view model the screen uses.
    val viewModel = ViewModelProvider(activity)[ReportDetailViewModel::class.java]
    // The screen closes only when shieldLiveData answers true. Each call adds another observer.
    viewModel.shieldLiveData.observe(activity) { if (it) activity.finish() }
    // Runs after the observer is in place.
    viewModel.action()
}
