/*
 * Writes an AdItem to a Parcel, rewinds it to position 0 and reads it back through
 * createFromParcel; the result must equal the original, including its null last field.
 */
package com.welmenia.media.main.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdItemTest {
    @Test
    fun adItemComesBackFromItsParcelFieldForField() {
        val item = AdItem("launch", "http://127.0.0.1/a.png", "1", "2", "42", null)
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(item, AdItem.createFromParcel(parcel))
        parcel.recycle()
    }
}
