/*
 * Holds one comment record and moves it between Android components as a Parcelable. It also tracks
 * whether the comment's text is expanded or collapsed for an expandable text view. Several server
 * flags are stored as Int, where 1 means yes, and the Boolean getters turn them into true or
 * false. The Parcel constructor and writeToParcel must read and write the fields in the same order
 * and format.
 */
package com.welmenia.media.style.model

import android.os.Parcel
import android.os.Parcelable
import com.welmenia.media.expandabletextview.model.ExpandableStatusFix
import com.welmenia.media.expandabletextview.model.StatusType

data class CommentList(
    /**
     * 评论id
     */
    var commentId: String,
    /**
     * 评论内容
     */
    var content: String,
    /**
     * 评论对象的Id（视频或新闻的Id）
     */
    var contentId: String,
    /**
     * 评论时间
     */
    var createTime: String?,
    /**
     * 被反馈的评论内容
     */
    var feedbackSourceCommentInfo: String?,
    /**
     * 被反馈的评论是否存在
     */
    var feedbackSourceIsExist: Int?,
    /**
     * 新增设配被反馈的userHeadUrl
     */
    var feedbackUserHeadUrl: String?,
    /**
     * 评论的反馈人Id
     */
    var feedbackUserId: String?,
    /**
     * 评论的反馈人名称
     */
    var feedbackUserName: String?,
    /**
     * 被评论对象的主播认证标识 0：非主播 1:主播
     */
    var isAuthorized: Int,
    /**
     * 反馈人认证标识 0：非主播 1:主播
     */
    var feedbackUserIsAuthorized: Int?,
    /**
     * 父级评论id
     */
    var parentId: String?,
    /**
     * 被回复的一级评论
     */
    var replyInfoCommentPage: ReplyInfoCommentPage?,
    /**
     * 置顶标识
     */
    var topFlag: String?,
    /**
     * 置顶评论id
     */
    var topId: String,
    /**
     * 反馈总数
     */
    var totalFeedBack: String,
    var totalLike: String?,
    /**
     * 用户头像
     */
    var userHeaderImage: String?,
    /**
     * 用户id
     */
    var userId: String,
    /**
     * 用户名
     */
    var userName: String,
    /**
     * 是否点赞(1 是 0否)
     */
    var isLike: Int,
    /**
     * 回复源是否为反馈
     */
    var replySourceIsFeedbackFlag: Int?,
    var isLongClick: Boolean,
    var isShowOperation: Int,
    var attribution:String?
) : Parcelable, ExpandableStatusFix{
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Int and the
     * nested reply are preceded by a presence flag: 0 means null and nothing more is read. The !!
     * reads throw if a null was written for a non-null String field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().run { if (this == 0) null else ReplyInfoCommentPage.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()
    ) {

    }

    /**
     * Android looks up this CREATOR to rebuild instances. newArray only allocates an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<CommentList> {
        override fun createFromParcel(parcel: Parcel): CommentList {
            return CommentList(parcel)
        }

        override fun newArray(size: Int): Array<CommentList?> {
            return arrayOfNulls(size)
        }
    }

    val isAnchor: Boolean get() {
        return isAuthorized == 1
    }

    val isLiked: Boolean get() {
        return isLike == 1
    }

    /**
     * Stores 1 or 0, so isLiked reads back the same Boolean.
     */
    fun setLiked(isLike: Boolean) {
        this.isLike = if (isLike) 1 else 0
    }

    val isFeedbackUserIsAuthorized: Boolean get() {
        // A null value or any value other than 1 gives false. The two getters below follow the
        // same rule.
        return feedbackUserIsAuthorized?.run { this == 1 } ?: false
    }

    val isFeedbackSourceIsExist: Boolean get() {
        return feedbackSourceIsExist?.run { this == 1 } ?: false
    }

    val isReplySourceIsFeedbackFlag: Boolean get() {
        return replySourceIsFeedbackFlag?.run { this == 1 } ?: false
    }

    //获得评论的属性
    val attr get() = attribution?: "未知"




    /**
     * 扩展状态
     */
    var mStatus: StatusType? = null

    /**
     * mStatus is declared in the class body, so the data class equals, hashCode, copy and toString
     * ignore it.
     */
    override fun setStatus(status: StatusType) {
        mStatus = status
    }

    /**
     * If no status was ever set, the text is treated as expanded. mStatus is not written to the
     * Parcel, so a rebuilt instance also starts expanded.
     */
    override fun getStatus(): StatusType {
        return mStatus?:StatusType.STATUS_EXPAND
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or moved here must be read at the same position in the Parcel constructor,
     * or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeString(content)
        parcel.writeString(contentId)
        parcel.writeString(createTime)
        parcel.writeString(feedbackSourceCommentInfo)
        // For example, a value of 1 writes the ints 1, 1, while null writes a single 0 that the
        // reader turns back into null.
        if (feedbackSourceIsExist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedbackSourceIsExist!!)
        }
        parcel.writeString(feedbackUserHeadUrl)
        parcel.writeString(feedbackUserId)
        parcel.writeString(feedbackUserName)
        parcel.writeInt(isAuthorized)
        if (feedbackUserIsAuthorized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feedbackUserIsAuthorized!!)
        }
        parcel.writeString(parentId)
        if (replyInfoCommentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested page writes its fields inline in this Parcel. The reader restores it with
            // ReplyInfoCommentPage.createFromParcel at the same position.
            replyInfoCommentPage!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(topFlag)
        parcel.writeString(topId)
        parcel.writeString(totalFeedBack)
        parcel.writeString(totalLike)
        parcel.writeString(userHeaderImage)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeInt(isLike)
        if (replySourceIsFeedbackFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replySourceIsFeedbackFlag!!)
        }
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isLongClick) 1 else 0)
        parcel.writeInt(isShowOperation)
        // attribution may be written as null. The attr getter then substitutes its fixed fallback
        // text.
        parcel.writeString(attribution)
    }

}
