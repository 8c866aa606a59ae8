/*
 * Collects unrelated UI helpers: divider spacing, highlight markup, measuring one sample list
 * item, opening other apps' profile pages, launching mini programs, video cover URLs and tenant
 * checks. The profile openers share one shape: if the package is installed, they start an Intent
 * that has only a deep-link URI set; otherwise they open that package's market page.
 */
package com.welmenia.media.style.extensions

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cn.sharesdk.framework.ShareSDK
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.welmenia.media.extensions.applicationContext
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem16Binding
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.AppMarketUtils
import com.welmenia.media.utils.MMKVHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.browse

/**
 * <p>
 *     Utils工具函数类
 * </p>
 */

fun Int.dynamicKingKongDivider(): Int {
    // Maps the receiver to a width in pixels that is truncated to Int. For example, 4 gives 29dp
    // converted to px, and any value outside 2..5 gives 0.
    return when (this) {
        2 -> 7f.dp2px()
        3 -> 9f.dp2px()
        4 -> 29f.dp2px()
        5 -> 25f.dp2px()
        else -> 0f
    }.toInt()
}

/**
 * 替换<hl></hl>包裹的字
 */
fun String.htmlColorString(color: String = SkinTheme.colorPrimaryString()): Spanned =
    Html.fromHtml(replace("<hl>".toRegex(), "<font color=\"$color\">").replace("</hl>".toRegex(), "</font>"))

/**
 * 注入item布局文件获取高度
 */
fun AppCompatActivity.injectItemViewHeight() {
    //通过代码加载布局文件所有view
    val view = layoutInflater.inflate(R.layout.app_common_item_16, null)
    // Sample title, time and image are filled in so that the measured height matches a populated
    // item.
    val binding = AppCommonItem16Binding.bind(view)
    binding.tvNewsTitle.text = getString(R.string.text_layout_inject)
    binding.itemInclude.tvTime.text = "2021-12-27"
    binding.itemInclude.tvTime.visibility = View.VISIBLE
    // error 占位图即可
    imageLoaderOf().loadImage(imageView = binding.ivNews, placeholder = R.mipmap.pic_placeholder_3_2)
    // The view has to be attached, with width match parent and height wrap content, before it can
    // be laid out and measured.
    this.addContentView(view, ViewGroup.LayoutParams(-1, -2))
    // post runs after the layout pass, so view.height holds the measured value instead of 0, and
    // MMKVHelper stores it for later use.
    view.post {
        MMKVHelper.instance.setItemHeight(view.height)
    }
    //需要设置成INVISIBLE，避免显示出来
    view.visibility = View.INVISIBLE
}

fun openTikTokProfile(userId: String) {
    if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
        val intent = Intent()
        // Only the data URI is set, and the user id is put into the path without encoding.
        intent.data = Uri.parse("snssdk1128://user/profile/${userId}")
        ActivityUtils.startActivity(intent)
    } else {
        // If the app is missing, the user is sent to its market page instead of the profile.
        AppMarketUtils.gotoMarket("com.ss.android.ugc.aweme")
    }
}

/**
 * 跳转快手个人主页
 */
fun openKwaiProfile(userId: String) {
    if (AppUtils.isAppInstalled("com.smile.gifmaker")) {
        val intent = Intent()
        intent.data = Uri.parse("kwai://profile/${userId}")
        ActivityUtils.startActivity(intent)
    } else {
        AppMarketUtils.gotoMarket("com.smile.gifmaker")
    }
}

/**
 * 跳转微博个人主页
 */
fun openWeiboProfile(userId: String) {
    if (AppUtils.isAppInstalled("com.sina.weibo")) {
        val intent = Intent()
        intent.data = Uri.parse("sinaweibo://userinfo?uid=${userId}")
        ActivityUtils.startActivity(intent)
    } else {
        AppMarketUtils.gotoMarket("com.sina.weibo")
    }
}

/**
 * 跳转微头条个人主页
 */
fun openToutiaoProfile(userId: String) {
    if (AppUtils.isAppInstalled("com.ss.android.article.news")) {
        val intent = Intent()
        intent.data = Uri.parse("snssdk141://profile?uid=${userId}")
        ActivityUtils.startActivity(intent)
    } else {
        AppMarketUtils.gotoMarket("com.ss.android.article.news")
    }
}

/**
 * 跳转微信小程序
 */
fun openWechatProgram(programId: String) {
    // The AppId is read from ShareSDK's Wechat device info, so both SDKs use one configured value.
    val appId = ShareSDK.getDevinfo("Wechat", "AppId")
    val api = WXAPIFactory.createWXAPI(applicationContext(), appId)
    val req = WXLaunchMiniProgram.Req()
    req.userName = programId // 填小程序原始id

    api.sendReq(req)
}

/**
 * 跳转支付宝小程序
 */
fun openAlipayProgram(appId: String) {
    val scheme = StringBuffer("https://ds.alipay.com/?scheme=")
    val url = StringBuffer("alipays://platformapi/startapp?")
        .append("appId=").append(appId)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url.toString())
    // Checking for a handler first avoids ActivityNotFoundException. With no handler, the scheme
    // page opens in the browser instead, carrying the encoded app address.
    if (intent.resolveActivity(applicationContext().packageManager) != null) {
        ActivityUtils.startActivity(intent)
    } else {
        // Uri.encode escapes the whole deep link so that it stays a single query value, and the
        // second browse argument asks for a new task.
        applicationContext().browse(scheme.append(Uri.encode(url.toString())).toString(), true)
    }
}

/**
 * set video placeholder
 */
fun String.videoCoverUrl(): String {
    // Replaces every .mp4 occurrence; for example, a/b.mp4 becomes a/b_shot.jpg, and URLs without
    // .mp4 come back unchanged.
    return replace(".mp4", "_shot.jpg")
}

/**
 * 判断用户是在租户还是登录租户
 */
fun tenantStatus(): Boolean = GlobalConfig.instance.tenant != GlobalConfig.instance.globalConfigOf().tenant &&
        (GlobalConfig.instance.globalConfigOf().tenant != "YzMyMDA="
                || GlobalConfig.instance.tenant != "YTMyMDA=")

/**
 * True when the current tenant equals the one from globalConfigOf, which is the exact negation of
 * tenantStatus's first clause.
 */
fun isOriginTenant(): Boolean = GlobalConfig.instance.tenant == GlobalConfig.instance.globalConfigOf().tenant

/**
 * Compares against one fixed literal, the same value that tenantStatus checks against the current
 * tenant.
 */
fun isAbaTenant(): Boolean = GlobalConfig.instance.tenant == "YzMyMDA="
