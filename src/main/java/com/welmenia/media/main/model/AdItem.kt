/*
 * Holds one advertisement entry and makes it Parcelable by hand. The six strings are written in
 * declaration order and read back in that same order, so the two methods must change together.
 * Nullable fields rely on writeString and readString handling null.
 */
package com.welmenia.media.main.model

import android.os.Parcel
import android.os.Parcelable

data class AdItem(
    val name: String,
    val imageUrl: String?,
    val jumpType: String?,
    val jumpContentType: String?,
    val jumpId: String?,
    val jumpUrl: String?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(jumpType)
        parcel.writeString(jumpContentType)
        parcel.writeString(jumpId)
        parcel.writeString(jumpUrl)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdItem> {
        override fun createFromParcel(parcel: Parcel): AdItem {
            return AdItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the empty typed array that Parcelable containers fill element by element.
         */
        override fun newArray(size: Int): Array<AdItem?> {
            return arrayOfNulls(size)
        }
    }
}
