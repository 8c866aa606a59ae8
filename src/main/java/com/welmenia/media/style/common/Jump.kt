/*
 * Turns a navigation request, described by string codes for the jump type and content type, into a
 * call to one of many page starters, and passes the target id, url, title and column data as
 * extras under the key constants declared here. startDetails sends video ads (advertisementType 2)
 * to the video-ad page and hands everything else to startDetailsInternal. startDetailsInternal
 * checks jumpType and dispatches to jumpDetails, jumpTopColumn, jumpH5, jumpNativePage or
 * jumpThirdParty, each of which checks the content type again before choosing a page.
 * startContainerActivity and startColumnFragment build H5 targets from a url passed through
 * PathUtils.absolutePath. No state is kept between calls, and a code that no branch matches starts
 * nothing.
 */
package com.welmenia.media.style.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.welmenia.media.extensions.isMatchInteger
import com.welmenia.media.provider.main.startMainIndex
import com.welmenia.media.provider.mine.startAddIntegral
import com.welmenia.media.provider.mine.startIntegral
import com.welmenia.media.provider.mine.startMyCenter
import com.welmenia.media.provider.news.startAtlas
import com.welmenia.media.provider.news.startColumnEject
import com.welmenia.media.provider.news.startHeadLineDetail
import com.welmenia.media.provider.news.startLiveDetail
import com.welmenia.media.provider.news.startMedia
import com.welmenia.media.provider.news.startMediaPersonal
import com.welmenia.media.provider.news.startNewsDetail
import com.welmenia.media.provider.news.startNewsDetailH5
import com.welmenia.media.provider.news.startTopic
import com.welmenia.media.provider.news.startYouZan
import com.welmenia.media.provider.platform.startPlatformApplyDetail
import com.welmenia.media.provider.platform.startPlatformReportDetail
import com.welmenia.media.provider.platform.startSocialDetail
import com.welmenia.media.provider.service.startServerContact
import com.welmenia.media.provider.style.startCommentDetail
import com.welmenia.media.provider.video.startVideoAd
import com.welmenia.media.provider.video.startVideoDetail
import com.welmenia.media.provider.webview.startDocPreview
import com.welmenia.media.provider.webview.startH5ColumnFragment
import com.welmenia.media.provider.webview.startH5Activity
import com.welmenia.media.style.extensions.isDocIgnoreCase
import com.welmenia.media.style.extensions.openAlipayProgram
import com.welmenia.media.style.extensions.openKwaiProfile
import com.welmenia.media.style.extensions.openTikTokProfile
import com.welmenia.media.style.extensions.openToutiaoProfile
import com.welmenia.media.style.extensions.openWechatProgram
import com.welmenia.media.style.extensions.openWeiboProfile
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.utils.PathUtils
import org.jetbrains.anko.browse

/**
 * 跳转
 */

const val JUMP_TYPE = "jumpType"
/**
 * These keys name the extras that every builder block in this file writes, so a receiving page
 * must read exactly the same strings; renaming one value silently drops that extra at the
 * destination.
 */
const val JUMP_CONTENT_TYPE = "jumpContentType"
const val JUMP_URL = "jumpUrl"
const val JUMP_ID = "jumpId"
const val AD_URL = "adUrl"
const val CONTENT_TYPE = "contentType"
const val JUMP_NODE_COMPONENT_CONTENT_ID = "nodeComponentContentId"
const val CONTENT_TAG = "jumpTag"
const val JUMP_TITLE = "jumpTitle"
const val COMMENT_ID = "commentId"
const val COMMENT_CONTENT_TYPE = "comment_content_type"
const val KEY_TRACKER_ENABLE = "tracker_enable" // 是否需要打点

/**
 * 位置标识
 */
const val CENTER_OPEN_TYPE = "center_open_type" // 跳转打开的位置
/**
 * BOTTOM_COLUMN, COLUMN_NAME, COLUMN_ID and IS_HOME_PAGE describe where a jump was opened from; of
 * these, this file writes only COLUMN_ID, COLUMN_NAME and IS_HOME_PAGE.
 */
const val BOTTOM_COLUMN = "bottom_column" // 底导
const val COLUMN_NAME = "columnName" // 栏目名称
const val COLUMN_ID = "columnId" // 栏目ID
const val IS_HOME_PAGE = "isHomePage" // 是否是首页

/**
 * 先设置默认为-1
 */
const val KEY_VIDEO_STYLE = "videoStyle" // 视频样式
/**
 * Of the keys from here on, this file writes only KEY_IS_BOTTOM_NAVIGATION and
 * KEY_SNAPSHOT_ENABLE, in startColumnFragment; the rest are declared for use by other code.
 */
const val NODE_ID = "nodeId" // 节点ID
const val KEY_PAGE_ORIGIN = "page_origin" // 页面来源
const val SORT_NUM = "sortNum" // 角标的位置（顺序）
const val KEY_PLATFORM_TYPE = "platform_type" // 第三方平台类型（抖音、快手）
const val KEY_TITLE_POSITION = "itemTitlePosition" // 标题显示位置
const val KEY_IS_MINE = "isMine" // 是否是我的
const val KEY_KEYWORD = "keyword" // 搜索关键字
const val KEY_LABEL_ID = "labelId" // 标签ID
const val KEY_IS_CLICKED = "isClicked" // 是否点击过
const val KEY_CAN_COMMENT_FLAG = "canComment" // 是否可以发表评论
const val KEY_IS_BOTTOM_NAVIGATION = "isBottomNavigation" // 是否为底栏
const val KEY_SHOW_LOCATION = "showLocation" // 是否显示所在地
const val KEY_SHOW_INTERACTION = "showInteraction" // 是否显示组件互动
const val KEY_COMPONENT_PAGED = "component_paged" // 组件上是否有分类
const val KEY_SNAPSHOT_ENABLE = "snapshotEnable" // 是否启用快照

/**
 * 跳转内容
 * @param jumpType String 跳转类型
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 * @param columnId String? 栏目ID
 * @param columnName String? 栏目名称
 * @param commentId String? 评论ID
 * @param advertisementType Int 广告类型，2 为视频
 * @param videoAdvertisementUrl String? 视频类型才有的 广告地址
 * @param isAdvertisement Boolean 是否为广告类型
 */
fun startDetails(
    jumpType: String?,
    jumpContentType: String?,
    jumpId: String? = null,
    jumpUrl: String? = null,
    jumpTitle: String? = null,
    columnId: String? = null,
    columnName: String? = null,
    commentId: String? = null,
    advertisementType: Int? = null,
    isAdvertisement: Boolean? = false,
    videoAdvertisementUrl: String? = null,
    videoStyle: Int? = null,
    context: Context? = null
) {
    // isAdvertisement is nullable, and only an explicit true takes the ad path; both null and
    // false fall through to the normal jump below.
    if (isAdvertisement == true) {
        // Only advertisementType 2 opens the video-ad page. Any other value, null included, routes
        // exactly like a non-ad, so the ad flag alone never changes the destination.
        when (advertisementType) {
            2 -> { // 跳转广告页面
                // The ad page receives both jump codes and the jump url so it can continue to the
                // real content afterwards. CONTENT_TYPE is fixed at 9, and commentId, videoStyle
                // and context are not forwarded.
                startVideoAd {
                    withString(JUMP_TYPE, jumpType)
                    withString(JUMP_CONTENT_TYPE, jumpContentType)
                    withString(JUMP_ID, jumpId)
                    withString(JUMP_URL, jumpUrl)
                    withString(AD_URL, videoAdvertisementUrl)
                    withInt(CONTENT_TYPE, 9)
                    withString(JUMP_TITLE, jumpTitle)
                    withString(COLUMN_ID, columnId)
                    withString(COLUMN_NAME, columnName)
                }
            }
            else -> {
                // Non-video ads reuse the ordinary dispatch with the same arguments, minus the
                // ad-only fields.
                startDetailsInternal(
                    jumpType = jumpType,
                    jumpContentType = jumpContentType,
                    jumpId = jumpId,
                    jumpUrl = jumpUrl,
                    jumpTitle = jumpTitle,
                    columnId = columnId,
                    columnName = columnName,
                    commentId = commentId,
                    videoStyle = videoStyle,
                    context = context
                )
            }
        }
    } else {
        startDetailsInternal(
            jumpType = jumpType,
            jumpContentType = jumpContentType,
            jumpId = jumpId,
            jumpUrl = jumpUrl,
            jumpTitle = jumpTitle,
            columnId = columnId,
            columnName = columnName,
            commentId = commentId,
            videoStyle = videoStyle,
            context = context
        )
    }
}

/**
 * 正式调起跳转
 * @param jumpType String 跳转类型
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 * @param columnId String? 栏目ID
 * @param columnName String? 栏目名称
 * @param commentId String? 评论ID
 */
private fun startDetailsInternal(
    jumpType: String?,
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    jumpTitle: String? = null,
    columnId: String? = null,
    columnName: String? = null,
    commentId: String? = null,
    videoStyle: Int? = null,
    context: Context? = null
) {
    // The null check must come first so that the calls on the next line can treat jumpType as
    // non-null.
    if (jumpType == null) return
    // Blank strings and any value that isMatchInteger rejects stop here. The when below compares
    // exact strings, so only the literals "1" to "6" open anything; any other string that passes
    // this check reaches the empty else branch.
    if (!jumpType.isNotBlank() || !isMatchInteger(jumpType)) return
    when (jumpType) {
        "1" -> { // 默认页面
            // A missing content type defaults to "1" before it is handed to the main index.
            startMainIndex(jumpContentType ?: "1")
        }
        "2" -> { // 跳转稿件
            // commentId and videoStyle are only used in this branch, because only jumpDetails
            // opens the comment and video pages.
            jumpDetails(
                jumpContentType = jumpContentType,
                jumpId = jumpId,
                jumpUrl = jumpUrl,
                jumpTitle = jumpTitle,
                columnId = columnId,
                columnName = columnName,
                commentId = commentId,
                videoStyle = videoStyle
            )
        }
        "3" -> { // 顶级栏目弹窗
            // The top-column popup is the only target that receives the content type itself as an
            // extra.
            jumpTopColumn(
                jumpContentType = jumpContentType,
                jumpId = jumpId,
                jumpUrl = jumpUrl,
                jumpTitle = jumpTitle
            )
        }
        "4" -> {   // 跳转H5
            // Context is forwarded only to the H5 and native-page branches, because only those
            // reach context.withLogin.
            jumpH5(context, jumpContentType, jumpUrl, jumpId, jumpTitle, columnId, columnName)
        }
        "5" -> { // 跳转原生页面
            jumpNativePage(jumpContentType, jumpId, jumpUrl, jumpTitle, context)
        }
        "6" -> { // 跳转第三方
            // The third-party branch needs just the content type and the url.
            jumpThirdParty(
                jumpContentType = jumpContentType,
                jumpUrl = jumpUrl
            )
        }
        else -> {

        }
    }
}

/**
 * 跳转内容
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 * @param columnId 栏目ID
 * @param columnName String? 栏目名称
 * @param commentId String? 评论ID
 */
private fun jumpDetails(
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    jumpTitle: String? = null,
    columnId: String? = null,
    columnName: String? = null,
    commentId: String? = null,
    videoStyle: Int? = null,
) {
    // This repeats the same guard as jumpType: a null, empty, blank or non-integer content type
    // leaves the function without opening a page.
    if (jumpContentType.isNullOrEmpty() ||
        !jumpContentType.isNotBlank() || !isMatchInteger(jumpContentType)
    ) {
        return
    }

    // The CONTENT_TYPE extra is not always the incoming code. For example, "4" opens startAtlas
    // with CONTENT_TYPE 30, "24" sends 22, "25" sends 4 and "29" sends 31. Codes with no branch
    // here, such as "6" or "16", start nothing.
    when (jumpContentType) {
        "1" -> { // 稿件
            startNewsDetail {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 1)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "2" -> { // 视频
            // Apart from "23", this is the only content page that also gets the jump url.
            startVideoDetail {
                withString(JUMP_ID, jumpId)
                withString(JUMP_URL, jumpUrl)
                withInt(CONTENT_TYPE, 2)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
                // A null videoStyle is sent as -1, the default described above the KEY_VIDEO_STYLE
                // declaration.
                withInt(KEY_VIDEO_STYLE, videoStyle ?: -1)
            }
        }
        "3" -> { // 直播间
            startLiveDetail {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 3)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "4" -> { // 读图
            startAtlas {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 30)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "5" -> { // H5稿件详情页新闻
            // This sends the same CONTENT_TYPE 1 as the native article branch but opens the H5
            // article page instead, so the code chosen here decides the renderer.
            startNewsDetailH5 {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 1)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }

        }
        "23" -> { // S端头条号
            // The headline page gets both the url and the id.
            startHeadLineDetail {
                withString(JUMP_URL, jumpUrl)
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 23)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }

        }
        "24" -> { // S端媒体号
            // The media personal page is sent CONTENT_TYPE 22, although it is selected by code
            // "24".
            startMediaPersonal {
                withString(JUMP_ID, jumpId)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
                withInt(CONTENT_TYPE, 22)
            }

        }
        "25" -> { // 申请
            startPlatformApplyDetail {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 4)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "26" -> { // 报名
            startPlatformReportDetail {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 5)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "27" -> { // 评论
            // This is the only branch that uses commentId; COMMENT_CONTENT_TYPE is always -1 here.
            startCommentDetail {
                withString(JUMP_ID, jumpId)
                withString(COMMENT_ID, commentId)
                withInt(COMMENT_CONTENT_TYPE, -1)
                withInt(CONTENT_TYPE, 21)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "28" -> { // 联系我们
            // The contact page gets no CONTENT_TYPE extra at all, unlike every other branch in
            // this function.
            startServerContact {
                withString(JUMP_ID, jumpId)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
        "29" -> {   // 融媒号
            startSocialDetail {
                withString(JUMP_ID, jumpId)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
                withInt(CONTENT_TYPE, 31)
            }
        }
        "15" -> { // 话题
            // Topic is the one code below 23 that keeps the same value as its CONTENT_TYPE, 15.
            startTopic {
                withString(JUMP_ID, jumpId)
                withInt(CONTENT_TYPE, 15)
                withString(JUMP_TITLE, jumpTitle)
                withString(COLUMN_ID, columnId)
                withString(COLUMN_NAME, columnName)
            }
        }
    }
}

/**
 * 跳转顶级栏目
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 */
private fun jumpTopColumn(
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    jumpTitle: String? = null,
) {
    // This uses the same guard as jumpDetails. Past it, every content type opens the same popup,
    // because no per-type branch follows.
    if (jumpContentType.isNullOrEmpty() ||
        !jumpContentType.isNotBlank() || !isMatchInteger(jumpContentType)
    ) {
        return
    }
    // Instead of choosing a page by content type, the popup receives the type string and the url
    // and interprets them itself.
    startColumnEject {
        withString(JUMP_ID, jumpId)
        withString(JUMP_URL, jumpUrl)
        withString(JUMP_TITLE, jumpTitle)
        withString(JUMP_CONTENT_TYPE, jumpContentType)
    }
}

/**
 * 跳转H5
 * @param context Context?
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 */
private fun jumpH5(
    context: Context?,
    jumpContentType: String?,
    jumpUrl: String?,
    jumpId: String?,
    jumpTitle: String? = null,
    columnId: String? = null,
    columnName: String? = null,
) {
    // Only null is replaced by "1". An empty string skips the default and goes straight to
    // isMatchInteger, because this function has no blank check like the other helpers.
    val type = jumpContentType ?: "1" // 默认为原生WebView打开
    if (!isMatchInteger(type)) return
    when (type) {
        "1" -> {    // H5-webview(跳原生WebView)
            startContainerActivity(
                jumpUrl = jumpUrl,
                jumpId = jumpId,
                jumpTitle = jumpTitle,
                columnId = columnId,
                columnName = columnName
            )
        }
        "2" -> {  // 浏览器打开
            // A null url opens nothing. Because the application context is used rather than an
            // Activity, newTask = true is passed, which is what lets Android start the browser
            // from a non-Activity context.
            jumpUrl?.let {
                Utils.getApp().applicationContext.browse(PathUtils.absolutePath(it), newTask = true)
            }
        }
        "3" -> {   // 带Token的H5
            // The url gets a token through PathUtils.withTokenUrl inside the login wrapper;
            // startContainerActivity then passes that result through absolutePath as well.
            context.withLogin {
                startContainerActivity(
                    jumpUrl = PathUtils.withTokenUrl(jumpUrl),
                    jumpId = jumpId,
                    jumpTitle = jumpTitle,
                    columnId = columnId,
                    columnName = columnName
                )
            }
        }
        "4" -> { // 第三方跳转抖音
            // Branches "4" to "9" treat jumpId as the identifier on the external platform rather
            // than a url. A null id opens nothing.
            jumpId?.let {
                openTikTokProfile(it)
            }
        }
        "5" -> { // 第三方跳转快手
            jumpId?.let {
                openKwaiProfile(it)
            }
        }
        "6" -> { // 第三方跳转微博
            jumpId?.let {
                openWeiboProfile(it)
            }
        }
        "7" -> { // 第三方跳转头条
            jumpId?.let {
                openToutiaoProfile(it)
            }
        }
        "8" -> { // 第三方跳转微信小程序
            jumpId?.let {
                openWechatProgram(it)
            }
        }
        "9" -> { // 第三方跳转支付宝小程序
            jumpId?.let {
                openAlipayProgram(it)
            }
        }
    }
}

/**
 * 跳转原生页面
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpId String? 跳转的内容id(稿件ID/第三方id)
 * @param jumpUrl String? 跳转的地址
 * @param jumpTitle String? 跳转的标题
 * @param context Context?
 */
private fun jumpNativePage(
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,   // 目前不需要
    jumpTitle: String? = null,
    context: Context? = null,
) {
    // This repeats the guard on the content type; jumpUrl is accepted but not read in any branch
    // here.
    if (jumpContentType.isNullOrEmpty() ||
        !jumpContentType.isNotBlank() || !isMatchInteger(jumpContentType)
    ) {
        return
    }

    when (jumpContentType) {
        "1" -> { // 我的
            // The personal center, activity center and points pages are wrapped in
            // context.withLogin, but the media page below is not.
            context.withLogin { startMyCenter() }
        }
        "2" -> { // 活动中心
            context.withLogin { startIntegral() }
        }
        "3" -> { // 积分加油站
            context.withLogin { startAddIntegral() }
        }
        "4" -> { // 融媒号
            startMedia {
                withString(JUMP_ID, jumpId)
                // Only a null or empty title is replaced with "融媒号更多"; a title made only of spaces
                // is passed through unchanged.
                withString(JUMP_TITLE, if (jumpTitle.isNullOrEmpty()) "融媒号更多" else jumpTitle)
            }
        }
    }
}

/**
 * 跳转第三方平台
 * @param jumpContentType String? 跳转的内容类型
 * @param jumpUrl String? 跳转的地址
 */
private fun jumpThirdParty(jumpContentType: String?, jumpUrl: String?) {
    // A null content type does nothing, and only "1" leads to a page.
    jumpContentType?.let {
        // Because let is inline, this return leaves jumpThirdParty as a whole, not just the
        // lambda.
        if (!isMatchInteger(it)) return
        if (it == "1") {
            // No Context reaches this function, so withLogin is invoked with a null receiver
            // before it opens the store page with the url.
            null.withLogin {
                startYouZan {
                    withString(JUMP_URL, jumpUrl)
                }
            }
        }
    }
}

/**
 * Instead of navigating, this returns the H5 column Fragment for the caller to embed. The url is
 * made absolute first, and the three flags are always written, using false when not given.
 */
fun startColumnFragment(
    jumpUrl: String?,
    jumpId: String? = null,
    jumpTitle: String? = null,
    isBottomNavigation: Boolean = false,
    isHomePage: Boolean = false,
    snapshotEnable: Boolean = false
): Fragment {
    return startH5ColumnFragment {
        withString(JUMP_ID, jumpId)
        withString(JUMP_TITLE, jumpTitle)
        withString(JUMP_URL, PathUtils.absolutePath(jumpUrl))
        withBoolean(KEY_IS_BOTTOM_NAVIGATION, isBottomNavigation)
        withBoolean(IS_HOME_PAGE, isHomePage)
        withBoolean(KEY_SNAPSHOT_ENABLE, snapshotEnable)
    }
}

/**
 * Both H5 branches of jumpH5 funnel into this function, so the document check below also applies
 * to token urls.
 */
fun startContainerActivity(
    jumpUrl: String?,
    jumpId: String? = null,
    jumpTitle: String? = null,
    columnId: String? = null,
    columnName: String? = null,
) {
    // The url is made absolute before isDocIgnoreCase sees it, so the document check and both
    // destination pages work on the same final address.
    val newUrl = PathUtils.absolutePath(jumpUrl)
    // Urls that isDocIgnoreCase accepts open the document preview; all others open the general H5
    // activity. Both send CONTENT_TYPE 7.
    if (isDocIgnoreCase(newUrl)) {
        startDocPreview {
            withString(JUMP_URL, newUrl)
            withString(JUMP_ID, jumpId)
            withString(JUMP_TITLE, jumpTitle)
            withString(COLUMN_ID, columnId)
            withString(COLUMN_NAME, columnName)
            withInt(CONTENT_TYPE, 7)
        }
    } else {
        startH5Activity {
            withString(JUMP_URL, newUrl)
            withString(JUMP_TITLE, jumpTitle)
            withString(JUMP_ID, jumpId)
            withString(COLUMN_ID, columnId)
            withString(COLUMN_NAME, columnName)
            withInt(CONTENT_TYPE, 7)
        }
    }
}
