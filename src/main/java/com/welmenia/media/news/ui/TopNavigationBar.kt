/*
 * Turns a jump content type code into the Fragment that shows it, and a top style number into a
 * title bar layout. generateTypeFragment reads a null type as "1", picks a router start function
 * for each code, and passes the jump id and title as string extras. Codes 8 to 10 also send
 * page_origin 2. Codes 7 and 11 go through startColumnFragment, which is the only path that
 * receives jumpUrl.
 */
package com.welmenia.media.news.ui

import androidx.fragment.app.Fragment
import com.welmenia.media.news.R
import com.welmenia.media.provider.news.startChannel
import com.welmenia.media.provider.news.startCourse
import com.welmenia.media.provider.news.startNavigation
import com.welmenia.media.provider.news.startNewsList
import com.welmenia.media.provider.platform.startPlatformApply
import com.welmenia.media.provider.platform.startPlatformReport
import com.welmenia.media.provider.service.startServerMain
import com.welmenia.media.provider.style.startUndefined
import com.welmenia.media.style.common.startColumnFragment
import com.therouter.router.Navigator

/**
 * Only styles 1 to 4 have their own layout here, and any other key takes the fallback in
 * topStyleToLayout.
 */
private val topStyleMap: Map<Int, Int> = mapOf(
    1 to R.layout.titlebar_multi_tb_1,
    2 to R.layout.titlebar_multi_tb_2,
    3 to R.layout.titlebar_multi_tb_3,
    4 to R.layout.titlebar_multi_tb_4
)

/**
 * 根据 jumpContentType 生成对应的 fragment，未知类型返回 undefined 页面
 */
fun generateTypeFragment(
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    jumpTitle: String?
): Fragment {
    // A null type becomes "1", so a missing type opens the news list rather than the fallback
    // page.
    val type = jumpContentType ?: "1"
    return when (type) {
        "1", "2", "3" ->
            startNewsList {
                withString("jumpId", jumpId)
                // The resolved type is forwarded, so the shared list page receives which of "1",
                // "2" or "3" was chosen, with null already turned into "1".
                withString("jumpContentType", type)
                withString("jumpTitle", jumpTitle)
            }
        "4" ->
            startChannel {
                withString("jumpId", jumpId)
                withString("jumpTitle", jumpTitle)
            }
        "5" ->
            startCourse {
                withString("jumpId", jumpId)
                withString("jumpTitle", jumpTitle)
            }
        "6" ->
            startNavigation {
                // Only the id is passed here, and no title.
                withString("jumpId", jumpId)
            }
        "7" -> startColumnFragment(jumpUrl, jumpId, jumpTitle)
        "8" ->
            startPlatformApply {
                // Codes 8 and 9 send the same four extras besides id and title, while code 10
                // sends page_origin but neither boolean.
                withInt("page_origin", 2)
                withBoolean("isMine", false)
                withBoolean("isClicked", true)
                withString("jumpId", jumpId)
                withString("jumpTitle", jumpTitle)
            }
        "9" ->
            startPlatformReport {
                withInt("page_origin", 2)
                withBoolean("isMine", false)
                withBoolean("isClicked", true)
                withString("jumpId", jumpId)
                withString("jumpTitle", jumpTitle)
            }
        "10" ->
            startServerMain {
                withInt("page_origin", 2)
                withString("jumpId", jumpId)
                withString("jumpTitle", jumpTitle)
            }
        "11" -> startColumnFragment(jumpUrl, jumpId, jumpTitle)
        else -> startUndefined()
    }
}

/**
 * topStyle to Layout
 */
fun Int.topStyleToLayout(): Int {
    // For example, 3.topStyleToLayout() gives titlebar_multi_tb_3, while 0 or 5 falls back to
    // titlebar_multi_tb_1.
    return topStyleMap[this] ?: R.layout.titlebar_multi_tb_1
}
