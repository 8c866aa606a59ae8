/*
 * Holds one headline's detail: author, label, like and share data, images, an optional video and
 * an optional group. The two helpers derive whether a group is attached and a flat list of image
 * URLs.
 */
package com.welmenia.media.news.model

import com.welmenia.media.style.model.ImageUrlModel

data class HeadLineDetailModel(
    var author: String?,
    var authorHeadUrl: String?,
    var id: String,
    var isAutoOnline: String?,
    var isAutoShare: Boolean,
    var labelId: String?,
    var labelName: String?,
    var title: String?,
    var publishTime: String?,
    var isLike: Boolean,
    var likeCount: String?,
    var shareUrl: String?,
    var shareImageUrl: String?,
    var shareTitle: String?,
    var shareDescription: String?,
    var listNewsImage: List<ImageUrlModel>?,
    var video: VideoModel?,
    var groupId: String?,
    var groupImageUrl: String?,
    var groupIsFans: Boolean,
    var groupName: String?,
    var groupRemark: String?,
    var isComment: Boolean,
) {
    /**
     * True only for a non-null, non-empty groupId, so an empty string counts as no group.
     */
    fun isMediaGroup(): Boolean = !groupId.isNullOrEmpty()

    /**
     * Calls url() on each image, and a null image list gives an empty list, never null.
     */
    fun getAccessoryUrls(): List<String> = listNewsImage?.map { m -> m.url() } ?: emptyList()

    data class VideoModel(
        var id: String,
        var url: String?,
        var displayMode: String?
    )
}
