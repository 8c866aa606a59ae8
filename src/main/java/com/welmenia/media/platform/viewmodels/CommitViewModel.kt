/*
 * publish builds the post map, then either sends it straight away when there is no media or
 * uploads the media first and adds their addresses before sending. Both paths end by setting
 * resultLiveData. It is true only when the back end reports success, and false on an upload
 * failure, a refused post or a thrown error, each of which also shows a toast.
 */
package com.welmenia.media.platform.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.platform.api.PlatformService
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.utils.upload.upload
import kotlinx.coroutines.launch

/**
 * Publishes an appeal (source 1) or a report (source 2): the media are uploaded first and their
 * addresses sent with the post. resultLiveData tells whether the back end took it.
 */
class CommitViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Boolean>()

    fun publish(
        content: String,
        source: Int,
        groupId: String? = null,
        groupName: String? = null,
        title: String? = null,
        phone: String? = null,
        isAnonymous: Boolean,
        labelId: String?,
        labelName: String?,
        location: String?,
        localMedia: List<LocalMedia>
    ) {
        val post = mutableMapOf<String, Any?>(
            "content" to content, "type" to source, "groupId" to groupId, "groupName" to groupName,
            "title" to title, "phone" to phone, "isAnonymous" to if (isAnonymous) 1 else 0,
            "labelId" to labelId, "labelName" to labelName, "location" to location
        )
        // With no media there is nothing to upload, so the post goes out without videoUrl or
        // accessoryList.
        if (localMedia.isEmpty()) return send(post)
        viewModelScope.upload(localMedia) {
            onSuccess { models ->
                val urls = models.map { it.url }
                // Any video in the list makes this a video post, and only the first uploaded
                // address is used.
                if (localMedia.any { PictureMimeType.isHasVideo(it.mimeType) }) {
                    post["videoUrl"] = urls.first()
                    // The first media decides the shape: 1920 by 1080 gives "1" (square counts
                    // here too), and 1080 by 1920 gives "2".
                    post["horizontalOrVertical"] = if (localMedia[0].width >= localMedia[0].height) "1" else "2"
                } else {
                    // Each picture is paired with the address at the same index; if fewer
                    // addresses came back, getOrNull leaves imageUrl null.
                    post["accessoryList"] = localMedia.mapIndexed { i, media ->
                        mapOf("imageUrl" to urls.getOrNull(i), "width_2" to media.width, "height_2" to media.height)
                    }
                }
                send(post)
            }
            onFailure {
                ToastUtils.showShort(it)
                resultLiveData.value = false
            }
        }
    }

    private fun send(post: Map<String, Any?>) {
        viewModelScope.launch {
            val ok = try {
                val result = PlatformService.service.publish(post)
                if (!result.isSuccess) ToastUtils.showShort(result.msg)
                result.isSuccess
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
                false
            }
            // Set inside viewModelScope, which runs on the main thread, so value can be assigned
            // directly.
            resultLiveData.value = ok
        }
    }
}
