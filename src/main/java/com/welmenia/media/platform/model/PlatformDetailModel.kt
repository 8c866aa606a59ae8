package com.welmenia.media.platform.model

import com.welmenia.media.expandabletextview.model.ExpandableStatusFix
import com.welmenia.media.expandabletextview.model.StatusType
import com.welmenia.media.style.model.ImageUrlModel

/**
 * An appeal, a report or a social post of the citizens' platform (type 1, 2, 3), as lists and
 * details give it; an appeal also carries its institution and the institution's answer.
 */
data class PlatformDetailModel(
    val id: String,
    val type: Int?,
    val userId: String?,
    val userName: String?,
    val userHeaderImage: String?,
    val createTime: String?,
    val title: String?,
    val content: String?,
    val label: String?,
    val labelId: String?,
    val location: String?,
    val attr: String?,
    val videoUrl: String?,
    val shotImageUrl: String?,
    val horizontalOrVertical: String?,
    val accessoryList: List<ImageUrlModel>?,
    val shareInfo: PlatformShareInfo?,
    val isCanComment: Boolean,
    val commentCount: String?,
    val likeCount: String?,
    val isLike: Boolean,
    val groupName: String?,
    val answer: String?,
) : ExpandableStatusFix {
    /**
     * Recomputed on every read; empty when there are no attachments.
     */
    val accessoryUrls: List<String>
        get() = accessoryList.orEmpty().map { it.url() }

    /**
     * Declared in the body, so equals, hashCode and copy() ignore it. A copy starts expanded
     * again.
     */
    private var mStatus: StatusType? = null

    override fun setStatus(status: StatusType) {
        mStatus = status
    }

    /**
     * Expanded until a status has been set.
     */
    override fun getStatus(): StatusType = mStatus ?: StatusType.STATUS_EXPAND
}

/**
 * What a share of the post uses; every field may be null.
 */
data class PlatformShareInfo(
    val shareUrl: String?,
    val shareTitle: String?,
    val shareImageUrl: String?,
    val shareDescription: String?,
)

/** One page of posts. */
data class PlatformPageModel(
    val records: List<PlatformDetailModel>?,
    val current: Int,
    val pages: Int,
)
