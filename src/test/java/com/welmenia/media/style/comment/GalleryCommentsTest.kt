/*
 * Opens the gallery's bottom comment sheet as a signed-in user and waits until a seeded comment is
 * visible in it. It then sends a new comment from the sheet's input and waits until both comments
 * show.
 */
package com.welmenia.media.style.comment

import com.welmenia.media.style.R
import com.welmenia.media.style.ui.dialog.BottomCommentListDialog
import com.welmenia.media.testing.visibleTexts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryCommentsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = startComments()
    }

    @Test
    fun theGallerysCommentSheetListsTheCommentsAndTakesANewOne() {
        signIn("g-me")
        seed("gallery", "g-other", "图集真好看")
        BottomCommentListDialog.show(host(), "gallery", "图集", true, 30)
        val sheet = popup()
        until { visibleTexts(sheet.window!!.decorView).contains("图集真好看") }
        tap(sheet.findViewById(R.id.input))
        // send works on the latest dialog. After the tap on the sheet's input, that dialog is the
        // input popup, not the sheet.
        send("我也觉得")
        until { visibleTexts(sheet.window!!.decorView).containsAll(listOf("我也觉得", "图集真好看")) }
    }
}
