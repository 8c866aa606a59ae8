/*
 * Holds one video's detail as read from JSON, with the two cover image fields mapped from
 * differently named keys, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and encoding,
 * because the constructor reads values back purely by position. CREATOR connects the framework to
 * that constructor.
 */
package com.welmenia.media.video.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welmenia.media.style.model.InteractiveModel

data class VideoDetailModel(
    val author: String?,
    @SerializedName("coverimgHorizontal")
    val horizontalCoverImage: String?,
    @SerializedName("coverimgVertical")
    val verticalCoverImage: String?,
    val displayMode: Int,
    val groupId: String?,
    val groupImageUrl: String?,
    val groupIsFans: Boolean,
    val groupName: String?,
    val groupRemark: String?,
    val id: String,
    val isComment: Boolean,
    val shareDescription: String?,
    val shareImageUrl: String?,
    val shareTitle: String?,
    val shareUrl: String?,
    val title: String?,
    val url: String?,
    val videoStyle: Int?,
    val nodeComponentContentId: String?,
    val interactiveModel: InteractiveModel?
) : Parcelable {

    /**
     * A missing style counts as 1, so callers always get an Int, while an explicit 0 stays 0.
     */
    fun videoStyleOrDefault(): Int = videoStyle ?: 1

    /**
     * Reads the fields in the order writeToParcel writes them. id uses !! because the property is
     * non-null. For videoStyle, a presence int is read first: 0 yields null, and 1 means the next
     * int is the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(VideoDetailModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(horizontalCoverImage)
        parcel.writeString(verticalCoverImage)
        parcel.writeInt(displayMode)
        parcel.writeString(groupId)
        parcel.writeString(groupImageUrl)
        // Booleans are written as 1 or 0 and rebuilt with != 0.
        parcel.writeInt(if (groupIsFans) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeString(groupRemark)
        parcel.writeString(id)
        parcel.writeInt(if (isComment) 1 else 0)
        parcel.writeString(shareDescription)
        parcel.writeString(shareImageUrl)
        parcel.writeString(shareTitle)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
        parcel.writeString(url)
        // Presence flag, followed by the value when present
        if (videoStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoStyle)
        }
        parcel.writeString(nodeComponentContentId)
        // This value may be null, and it is read back with this class's class loader.
        parcel.writeParcelable(interactiveModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this object through the name CREATOR and uses it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VideoDetailModel> {
        override fun createFromParcel(parcel: Parcel): VideoDetailModel {
            return VideoDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
