/*
 * Holds the detail data of one news article and copies it through an Android Parcel by hand.
 * writeToParcel writes every property in constructor order, and Creator.createFromParcel reads
 * them back in exactly that order. Any added, removed or reordered property must change both
 * methods the same way, or later values are read into the wrong properties. The editor list uses
 * its own null flag, then a size, then each item's record.
 */
package com.welmenia.media.news.model

import android.os.Parcel
import android.os.Parcelable
import com.welmenia.media.utils.PathUtils

/**
 * 新闻详情
 */
data class NewsDetailModel(
        val author: String?,//作者
        val check: String?,
        val commentCount: String?,//评论数
        val createTime: String?,
        val groupId: String?,//号id
        val groupImageUrl: String?,//号图像
        val groupIsFans: Boolean,//是否关注
        val groupName: String?,//号名
        val groupRemark: String?,//号简介
        val id: String,
        val isCollect: Boolean,//是否收藏
        val isComment: Boolean,//是否评论
        val isLike: Boolean,//是否点赞
        val likeCount: String?,//点赞数量
        val newsImageUrls: List<String>?,//图像集合
        val publishTime: String?,//发表时间
        val shareImageUrl: String?,
        val shareTitle: String?,
        val shareUrl: String?,//文章地址
        val staticUrl: String?,//静态网页地址
        val title: String,//文章标题
        val topAudioUrl: String?,//音频地址
        val topCover: String?,//视频封面
        val topVideoTitle: String?,//视频标题
        val topVideoUrl: String?,//视频地址
        val videoUrl: String?,//视频地址
        val viewCount: String?,//浏览次数
        val shareDescription: String?,
        val jobObject: List<EditorJobObject>?//编辑信息
) : Parcelable {
    /**
     * Passes staticUrl, which may be null, to PathUtils.absolutePath and returns its result.
     */
    fun fullUrl() = PathUtils.absolutePath(staticUrl)

    /**
     * Only a non-null, non-empty groupId counts: "" and null both give false.
     */
    val isMediaGroup get() = !groupId.isNullOrEmpty()//是否是号文章

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 and are read back as readInt() != 0. The string list is paired
     * with createStringArrayList on the read side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.author)
        parcel.writeString(this.check)
        parcel.writeString(this.commentCount)
        parcel.writeString(this.createTime)
        parcel.writeString(this.groupId)
        parcel.writeString(this.groupImageUrl)
        parcel.writeInt(if (this.groupIsFans) 1 else 0)
        parcel.writeString(this.groupName)
        parcel.writeString(this.groupRemark)
        parcel.writeString(this.id)
        parcel.writeInt(if (this.isCollect) 1 else 0)
        parcel.writeInt(if (this.isComment) 1 else 0)
        parcel.writeInt(if (this.isLike) 1 else 0)
        parcel.writeString(this.likeCount)
        parcel.writeStringList(this.newsImageUrls)
        parcel.writeString(this.publishTime)
        parcel.writeString(this.shareImageUrl)
        parcel.writeString(this.shareTitle)
        parcel.writeString(this.shareUrl)
        parcel.writeString(this.staticUrl)
        parcel.writeString(this.title)
        parcel.writeString(this.topAudioUrl)
        parcel.writeString(this.topCover)
        parcel.writeString(this.topVideoTitle)
        parcel.writeString(this.topVideoUrl)
        parcel.writeString(this.videoUrl)
        parcel.writeString(this.viewCount)
        parcel.writeString(this.shareDescription)
        // 0 marks a null list, otherwise 1 followed by the size and the elements
        val jobObject = this.jobObject
        if (jobObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jobObject.size)
            for (item in jobObject) {
                // Each item writes its own record with the same flags, so EditorJobObject.CREATOR
                // must read that layout back. For example, two editors give 1, 2 and then two item
                // records.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<NewsDetailModel> {
        override fun createFromParcel(parcel: Parcel): NewsDetailModel {
            // Arguments follow the write order. id and title are read with !! because their
            // properties are non-null, so a null string at either position throws.
            return NewsDetailModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // Flag 0 restores null rather than an empty list, so null and empty stay
                    // distinct after a round trip.
                    null
                } else {
                    // Exactly size records are read, and each createFromParcel call consumes one
                    // item's data, leaving the parcel positioned after the list.
                    val size = parcel.readInt()
                    val list = ArrayList<EditorJobObject>(size)
                    for (i in 0 until size) {
                        list.add(EditorJobObject.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of nulls of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<NewsDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsDetailModel> = Creator()
    }
}
