/*
 * Carries one editor line through a Parcel by hand. writeToParcel writes jobName then members, and
 * CREATOR reads them back in that order, so the two must change together.
 */
package com.welmenia.media.news.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One line of an article's editors: the job (e.g. 编辑, 审核) and who did it.
 */
data class EditorJobObject(
    val jobName: String?,
    val members: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobName)
        parcel.writeString(members)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorJobObject> = object : Parcelable.Creator<EditorJobObject> {
            override fun createFromParcel(parcel: Parcel) = EditorJobObject(parcel.readString(), parcel.readString())

            // Empty slots for the platform's array creation.
            override fun newArray(size: Int): Array<EditorJobObject?> = arrayOfNulls(size)
        }
    }
}
