package com.welmenia.media.style.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A page of comments: the replies shown under a comment, or one page of a comment list (records,
 * their total, and the page's number, size and count of pages).
 */
data class ReplyInfoCommentPage(
    var records: List<CommentList>?,
    var total: Int,
    var current: Int = 1,
    var size: Int = 0,
    var pages: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Read back in the same order by createFromParcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null records list is written as a marker and read back as null by
        // createTypedArrayList.
        parcel.writeTypedList(records)
        parcel.writeInt(total)
        parcel.writeInt(current)
        parcel.writeInt(size)
        parcel.writeInt(pages)
    }

    companion object CREATOR : Parcelable.Creator<ReplyInfoCommentPage> {
        /**
         * The arguments are read in the order writeToParcel writes them: records, total, current,
         * size, pages. Reordering either side mixes the fields.
         */
        override fun createFromParcel(parcel: Parcel): ReplyInfoCommentPage = ReplyInfoCommentPage(
            parcel.createTypedArrayList(CommentList.CREATOR),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ReplyInfoCommentPage?> = arrayOfNulls(size)
    }
}
