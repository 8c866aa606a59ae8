/*
 * Holds the advertisement settings and their items, derives skip and timing values from them, and
 * makes them Parcelable by hand. Each field is written as a 0/1 presence marker followed by its
 * value, so that null survives the round trip. createFromParcel reads in exactly that order.
 */
package com.welmenia.media.main.model

import android.os.Parcel
import android.os.Parcelable

data class AdModel(
    val countDown: Int?,
    val isSkipAdvert: Int?,
    val voList: List<AdItem>?
) : Parcelable {
    /**
     * A missing flag counts as 1, so skipping is allowed unless the server sends another value.
     */
    fun isSkipAd(): Boolean {
        return (isSkipAdvert ?: 1) == 1
    }

    /**
     * Scales countDown by 1000, e.g. 5 gives 5000; null gives 0.
     */
    fun intervalTime(): Long {
        return ((countDown ?: 0) * 1000).toLong()
    }

    /**
     * Multiplies countDown by the item count, e.g. 5 and 3 items give 15; a null value or list
     * gives 0.
     */
    fun countTime(): Int {
        return (countDown ?: 0) * (voList?.size ?: 0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (countDown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countDown)
        }

        if (isSkipAdvert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSkipAdvert)
        }

        // The list is written as its size followed by each item inline, without a per-item marker.
        if (voList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voList.size)
            voList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdModel> {
        override fun createFromParcel(parcel: Parcel): AdModel {
            // Each marker is read first and the value is read only when it is non-zero, mirroring
            // writeToParcel.
            val countDown = if (parcel.readInt() == 0) null else parcel.readInt()
            val isSkipAdvert = if (parcel.readInt() == 0) null else parcel.readInt()
            val voList = if (parcel.readInt() == 0) null
            else (0 until parcel.readInt()).map { AdItem.createFromParcel(parcel) }
            return AdModel(countDown, isSkipAdvert, voList)
        }

        override fun newArray(size: Int): Array<AdModel?> {
            return arrayOfNulls(size)
        }
    }
}
