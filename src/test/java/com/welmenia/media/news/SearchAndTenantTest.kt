/*
 * Tests the search screen, from hot words to results paged by loadMore, and the city list that
 * switches tenant and restarts the app. The tenant test restores the original tenant and
 * reinitialises MmkvSDK in finally, so later tests are unaffected.
 */
package com.welmenia.media.news

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.utils.sdk.MmkvSDK
import com.welmenia.media.news.ui.activity.SearchActivity
import com.welmenia.media.news.ui.main.SwitchTenantActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SearchAndTenantTest : NewsTest() {
    @Test
    fun searchShowsHotWordsThenTheAccountsAndContentsFoundPageByPage() {
        val activity = Robolectric.setupActivity(SearchActivity::class.java)
        activity.waitForText("唐家河")
        // Tapping a hot word searches for it, so only that word's results show.
        activity.tapRow("唐家河")
        activity.waitForText("唐家河景区迎来客流高峰")
        assertFalse("春耕" in activity.texts())
        activity.findViewById<EditText>(R.id.et_search).apply {
            setText("青川")
            // Sends the IME search action the keyboard would, starting a new search for the typed
            // text.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        activity.waitForText("青川发布")
        assertTrue("青川春色" in activity.texts())
        // This content item is on the second page of results.
        assertFalse("青川茶叶开采" in activity.texts())
        activity.loadMore()
        activity.waitForText("青川茶叶开采")
    }

    @Test
    fun choosingAnotherCitySwitchesTenantAndStartsTheAppAgain() {
        val own = GlobalConfig.instance.tenant
        try {
            val activity = Robolectric.setupActivity(SwitchTenantActivity::class.java)
            activity.waitForText("广元市")
            activity.tapRow("青川县")
            // Choosing the current tenant's city must start nothing.
            assertEquals("the current tenant's city changes nothing", null, nextStarted())
            activity.tapRow("广元市")
            assertEquals("YTMyMDA=", GlobalConfig.instance.tenant)
            // The switch changes the current tenant, yet globalConfigOf still reports the original
            // one.
            assertEquals(own, GlobalConfig.instance.globalConfigOf().tenant)
            val restart = nextStarted()!!
            assertEquals("com.welmenia.media.main.ui.activitys.main.MainActivity", restart.component?.className)
            // The restart clears the task, so the main screen starts fresh.
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        } finally {
            GlobalConfig.instance.tenant = own
            MmkvSDK.init()
        }
    }
}
