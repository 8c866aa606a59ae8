/*
 * Tests the news tab fragment as the main screen builds it, for each top style and custom entry
 * type. tab packs a BottomTabModel whose topStyle chooses the title bar and whose customStyle
 * chooses what custom_access_view does. It passes the model to /news/main as a route object and
 * hosts the resulting fragment. The tests tap title bar views and read the intent each tap
 * started. The tenant test restores the tenant in a finally block so later tests see the original.
 */
package com.welmenia.media.news

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter
import com.welmenia.media.center.signIn
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.utils.sdk.MmkvSDK
import com.welmenia.media.news.ui.fragment.NewsListFragment
import com.welmenia.media.news.ui.main.MainFragment
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.style.model.TopNavigationModel
import com.welmenia.media.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NewsTabTest : NewsTest() {
    /** The news tab as MainActivity opens it: /news/main with the tab model as a route object. */
    private fun tab(topStyle: Int, customStyle: Int, entity: TopNavigationModel? = null): AppCompatActivity {
        // Arguments are positional; the tests vary only topStyle, customStyle and entity, which
        // carries the publish menu.
        val model = BottomTabModel("1", "新闻", "1", "1", "1", "1", null, true, true, topStyle, customStyle, entity, null, null, null, null)
        val fragment = TheRouter.build("/news/main").withObject("tabModel", model).createFragment<MainFragment>()!!
        return host(fragment)
    }

    private fun AppCompatActivity.tap(id: Int) {
        // The title bar's views may not exist right after hosting, so the lookup waits rather than
        // failing on a null view.
        waitUntil { findViewById<View>(id) != null }
        findViewById<View>(id).tap()
    }

    /**
     * Strips the app's package so assertions can name classes briefly; null when nothing was
     * started.
     */
    private fun startedClass() = nextStarted()?.component?.className?.removePrefix("com.welmenia.media.")

    @Test
    fun theNewsTabShowsItsTitleBarAndTheColumnItsTypeGives() {
        val activity = tab(1, 1)
        activity.waitForText("政声传递")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.titleBar).visibility)
        assertTrue(activity.findViewById<View>(R.id.weather_root).isShown)
        // The host holds only the MainFragment, and tab type "1" makes its single child a column
        // list.
        val main = activity.supportFragmentManager.fragments.single() as MainFragment
        assertTrue(main.childFragmentManager.fragments.single() is NewsListFragment)
    }

    @Test
    fun searchTheLogoAndTheAccountOpenSearchTheTenantSwitchAndSignIn() {
        val activity = tab(3, 1)
        activity.tap(R.id.search)
        assertEquals("news.ui.activity.SearchActivity", startedClass())
        activity.tap(R.id.logo_root)
        assertEquals("news.ui.main.SwitchTenantActivity", startedClass())
        activity.tap(R.id.mine)
        // With no one signed in, the account button leads to sign-in.
        assertEquals("center.ui.activity.LoginActivity", startedClass())
    }

    @Test
    fun theNewspaperOpensTodaysPaperInTheWebContainer() {
        // customStyle 2 is the newspaper entry.
        tab(3, 2).tap(R.id.custom_access_view)
        var intent: Intent? = null
        // The start may come later, so the loop polls until an intent turns up and keeps it.
        waitUntil { nextStarted()?.also { intent = it } != null }
        assertEquals("com.welmenia.media.webview.ui.activity.ContainerActivity", intent!!.component?.className)
        assertTrue(intent!!.getStringExtra("jumpUrl")!!.endsWith("files/newspaper.html"))
    }

    @Test
    fun publishOffersTheMenuAndOpensTheChosenPublishPage() {
        // Three entries with ids 1, 2 and 3, in that order.
        val menu = listOf(TopNavigationModel.PublishMenu("问政", 1, null), TopNavigationModel.PublishMenu("报料", 2, null), TopNavigationModel.PublishMenu("动态", 3, null))
        val activity = tab(3, 3, TopNavigationModel(null, null, menu))
        // Each call taps the entry, clicks the dialog's item at index and returns the class that
        // choice started.
        val choose = { index: Int ->
            activity.tap(R.id.custom_access_view)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(dialog.listView, index, index.toLong())
            startedClass()
        }
        // Signed out, publishing starts with sign-in.
        assertEquals("center.ui.activity.LoginActivity", choose(1))
        signIn()
        val apply = "platform.ui.activity.ApplyCommitActivity"
        val report = "platform.ui.activity.ReportCommitActivity"
        // Signed in, item 0 opens the appeal form, and items 1 and 2 both open the report form.
        assertEquals(listOf(apply, report, report), (0..2).map(choose))
    }

    @Test
    fun scanOpensTheScannerAndAUrlResultTheWebContainer() {
        // Camera permission is granted first so the tap goes on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = tab(3, 4)
        activity.tap(R.id.custom_access_view)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.welmenia.media.style.ui.activity.ScanActivity", scan.intent.component?.className)
        // A URL result is opened in a new screen that carries it as jumpUrl.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("result_data", "https://example.com/a"))
        assertEquals("https://example.com/a", nextStarted()!!.getStringExtra("jumpUrl"))
        activity.tap(R.id.custom_access_view)
        val again = shadowOf(activity).nextStartedActivityForResult
        // Text that is not a link opens nothing and shows a toast instead.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, Intent().putExtra("result_data", "no link"))
        // ToastUtils shows its text in the toast's own view.
        waitUntil { ShadowToast.getLatestToast() != null }
        val toast = ShadowToast.getLatestToast().view?.findViewById<android.widget.TextView>(android.R.id.message)?.text
        assertEquals(activity.getString(R.string.str_scan_result_unable_resolve), toast.toString())
    }

    @Test
    fun theLanguageToggleSwitchesToTheOtherTenantAndBack() {
        val own = GlobalConfig.instance.tenant
        try {
            tab(3, 5).tap(R.id.custom_access_view)
            // customStyle 5 switches to the other tenant and restarts the main screen.
            assertEquals("YTMyMDA=", GlobalConfig.instance.tenant)
            assertEquals("main.ui.activitys.main.MainActivity", startedClass())
            tab(3, 5).tap(R.id.custom_access_view)
            // A second toggle, from the other tenant, returns to the original one.
            assertEquals(own, GlobalConfig.instance.tenant)
        } finally {
            // Restoring the tenant and reinitialising MmkvSDK keeps the switch from leaking into
            // later tests, even when an assertion fails.
            GlobalConfig.instance.tenant = own
            MmkvSDK.init()
        }
    }
}
