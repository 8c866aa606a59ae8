/*
 * Checks which route and arguments generateTypeFragment picks for each tab type, and which title
 * bar layout each top style maps to. pageOf installs a replace interceptor that records the route
 * path and swaps the target class for ProbeFragment, so the real pages are never built. It removes
 * the interceptor afterwards.
 */
package com.welmenia.media.news

import androidx.fragment.app.Fragment
import com.therouter.router.RouteItem
import com.therouter.router.addRouterReplaceInterceptor
import com.therouter.router.interceptor.RouterReplaceInterceptor
import com.therouter.router.removeRouterReplaceInterceptor
import com.welmenia.media.news.ui.generateTypeFragment
import com.welmenia.media.news.ui.topStyleToLayout
import org.junit.Assert.assertEquals
import org.junit.Test

/** Stands in for each page so the route and arguments a type gives can be read. */
class ProbeFragment : Fragment()

class TopNavigationBarTest : NewsTest() {

    /** The route generateTypeFragment opens for type, and the arguments it passes. */
    private fun pageOf(type: String?): Pair<String, Map<String, Any?>> {
        var path = ""
        val probe = object : RouterReplaceInterceptor() {
            override fun replace(item: RouteItem?): RouteItem? {
                // Runs while generateTypeFragment builds its fragment; the path is recorded before
                // the class is swapped.
                path = item!!.path
                return item.copy().apply { className = ProbeFragment::class.java.name }
            }
        }
        addRouterReplaceInterceptor(probe)
        try {
            val args = generateTypeFragment(type, "9", "https://example.com/c", "栏目").requireArguments()
            // Keys starting with "therouter" or "/" are dropped, so only the remaining arguments
            // are compared.
            return path to args.keySet().filter { !it.startsWith("therouter") && !it.startsWith("/") }.associateWith { args.get(it) }
        } finally {
            // Removing the interceptor in finally keeps later routes going to their real pages.
            removeRouterReplaceInterceptor(probe)
        }
    }

    @Test
    fun eachTabTypeOpensItsPage() {
        // No type opens the same list as types 1 to 3; empty, out-of-range and non-numeric types
        // all open the undefined page.
        val expected = mapOf(
            null to "/news/mainList", "1" to "/news/mainList", "2" to "/news/mainList", "3" to "/news/mainList",
            "4" to "/news/channel", "5" to "/news/course", "6" to "/news/navigation", "7" to "/webview/column",
            "8" to "/platform/apply", "9" to "/platform/report", "10" to "/server/main", "11" to "/webview/column",
            "" to "/style/undefined", "12" to "/style/undefined", "x" to "/style/undefined",
        )
        expected.forEach { (type, path) -> assertEquals("type $type", path, pageOf(type).first) }
    }

    @Test
    fun theListTypesPassTheirOwnTypeAndNoTypeCountsAsTheFirst() {
        // A null type passes "1" as its content type, along with the id and title given to pageOf.
        assertEquals(mapOf("jumpId" to "9", "jumpContentType" to "1", "jumpTitle" to "栏目"), pageOf(null).second)
        assertEquals("3", pageOf("3").second["jumpContentType"])
        // Type 6 passes only the id.
        assertEquals(mapOf("jumpId" to "9"), pageOf("6").second)
        assertEquals(2, pageOf("8").second["page_origin"])
        assertEquals(false, pageOf("9").second["isMine"])
        assertEquals("https://example.com/c", pageOf("11").second["jumpUrl"])
    }

    @Test
    fun eachTopStyleHasItsTitleBarAndOthersTheFirst() {
        assertEquals(
            listOf(R.layout.titlebar_multi_tb_1, R.layout.titlebar_multi_tb_1, R.layout.titlebar_multi_tb_2,
                R.layout.titlebar_multi_tb_3, R.layout.titlebar_multi_tb_4, R.layout.titlebar_multi_tb_1),
            listOf(0, 1, 2, 3, 4, 5).map { it.topStyleToLayout() }
        )
    }
}
