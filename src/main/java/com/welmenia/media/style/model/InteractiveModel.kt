/*
 * Passes through a Parcel by hand. writeToParcel writes five counts and then two flags, and the
 * Parcel constructor reads them back in that same order.
 */
package com.welmenia.media.style.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A content's counts and the signed-in user's own like and collect state.
 */
data class InteractiveModel(
    val statistics: Statistics,
    val status: Status
) : Parcelable {

    data class Statistics(
        val likeCount: Int,
        val commentCount: Int,
        val collectCount: Int,
        val shareCount: Int,
        val viewCount: Int
    )

    data class Status(val isLike: Boolean, val isCollect: Boolean)

    /**
     * Arguments are evaluated left to right, so the five reads fill likeCount through viewCount in
     * the order they were written.
     */
    constructor(parcel: Parcel) : this(
        Statistics(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()),
        Status(parcel.readInt() != 0, parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        statistics.run { intArrayOf(likeCount, commentCount, collectCount, shareCount, viewCount) }.forEach { parcel.writeInt(it) }
        /**
         * Each boolean is written as 1 or 0 and read back as "not zero".
         */
        parcel.writeInt(if (status.isLike) 1 else 0)
        parcel.writeInt(if (status.isCollect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the static field Android looks up to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<InteractiveModel> {
        override fun createFromParcel(parcel: Parcel): InteractiveModel = InteractiveModel(parcel)

        override fun newArray(size: Int): Array<InteractiveModel?> = arrayOfNulls(size)
    }
}
