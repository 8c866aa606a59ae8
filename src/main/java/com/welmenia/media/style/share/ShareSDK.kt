/*
 * Builds the share-sheet item lists, shows the share, poster, snapshot or video dialog, and routes
 * the tapped index to a platform share, a link copy, an image save or a block/blacklist callback.
 * Each list is rebuilt on every call. A click index is resolved against a freshly rebuilt list, so
 * both builds must yield the same order. Platform shares go through the private share function,
 * which builds ShareSDK parameters inside a coroutine scope. For web pages it first fetches a
 * remote share config. A successful platform share then raises the content's share count and
 * reports to three trackers.
 */
package com.welmenia.media.style.share

import android.content.Context
import android.graphics.Bitmap

import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.net.Get
import com.drake.net.utils.scope
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.BaseModel
import com.welmenia.media.style.R
import com.welmenia.media.style.api.Api
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.extensions.tenantStatus
import com.welmenia.media.style.model.ShareConfigModel
import com.welmenia.media.style.utils.DownloadToPicturesUtils
import com.welmenia.media.style.utils.Tracker2Manager
import com.welmenia.media.style.utils.TrackerManager
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.utils.PathUtils

/**
 * Produces the common platform entries in a fixed order: Wechat and WechatMoments always come
 * first, then QQ and SinaWeibo only when their GlobalConfig flags are set. The third argument is
 * the type key, which later callers pass straight to ShareSDK.getPlatform. For example, with QQ
 * off and Weibo on the list is Wechat, WechatMoments, SinaWeibo.
 */
private fun getShareCommonItems(): MutableList<SharePlatform> {
    val items = mutableListOf<SharePlatform>()
    items.add(SharePlatform(R.mipmap.icon_share_wx, R.string.weixin_friends.toText(), "Wechat"))
    items.add(SharePlatform(R.mipmap.icon_share_pyq, R.string.weixin_pyq.toText(), "WechatMoments"))
    if (GlobalConfig.instance.isAuthQQ) {//判断是否需要显示QQ的分享
        items.add(SharePlatform(R.mipmap.icon_share_qq, R.string.qq_friends.toText(), "QQ"))
    }
    if (GlobalConfig.instance.isAuthWeibo) {//判断是否需要显示微博的分享
        items.add(SharePlatform(R.mipmap.icon_share_wb, R.string.sina_weibo.toText(), "SinaWeibo"))
    }
    return items
}

/**
 * Appends the local Copy entry after the common platforms. With QQ off and Weibo on, Copy sits at
 * index 3; with both on, at index 4.
 */
private fun getShareItems(): MutableList<SharePlatform> {
    val items = getShareCommonItems()
    items.add(SharePlatform(R.mipmap.icon_share_copy_link, R.string.str_share_copy_link.toText(), "Copy"))
    return items
}

/**
 * Poster list: common platforms, then Download, then Copy, so both local entries always follow the
 * platforms.
 */
private fun getSharePosterItems(): MutableList<SharePlatform> {
    val items = getShareCommonItems()
    items.add(SharePlatform(R.mipmap.icon_share_save_pic, R.string.str_download_image.toText(), "Download"))
    items.add(SharePlatform(R.mipmap.icon_share_copy_link, R.string.str_share_copy_link.toText(), "Copy"))
    return items
}

/**
 * Snapshot list: common platforms plus Download only, with no Copy entry.
 */
private fun getShareSnapshotItems(): MutableList<SharePlatform> {
    val items = getShareCommonItems()
    items.add(SharePlatform(R.mipmap.icon_share_save_pic, R.string.str_download_image.toText(), "Download"))
    return items
}

/**
 * Separate row of local-only types, Shield then Black, that are never sent to ShareSDK.
 * thirdShareForId hands them back through its callback.
 */
private fun getShareShieldItems(): MutableList<SharePlatform> {
    val items = mutableListOf<SharePlatform>()
    items.add(SharePlatform(R.mipmap.icon_com_shield, R.string.txt_block.toText(), "Shield"))
    items.add(SharePlatform(R.mipmap.icon_com_pull_black, R.string.txt_blacklist.toText(), "Black"))
    return items
}

/**
 * Shows the common platforms in the caller's RecyclerView. The row text color depends on isDark.
 * The clicked index is resolved against a new common list, so it is only valid while the QQ and
 * Weibo flags match those used for display.
 */
fun bindShareView(recyclerView: RecyclerView, isDark: Boolean, action: (SharePlatform) -> Unit) {
    val shareItem = getShareCommonItems()
    ThirdPartyBuilder.Builder()
        .add(shareItem.map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) })
        .textColor((if (isDark) R.color.app_main_text_color_90 else R.color.white).toColorInt())
        .build()
        .buildInPageRecyclerView(recyclerView) { idx ->
            action(getShareCommonItems()[idx])
        }
}

/**
 * 分享本地图片
 */
fun shareImagePath(imagePath: String?, sharePlatform: SharePlatform, action: ((Boolean) -> Unit)? = null) {
    // A null or empty path shows the invalid-link toast and never calls action. Otherwise action
    // receives the success flag from the platform listener.
    if (!imagePath.isNullOrEmpty()) {
        val shareModel = ShareModel.createImagePathShareModel(imagePath)
        share(sharePlatform, shareModel) { isSuccess, _ ->
            action?.invoke(isSuccess)
        }
    } else {
        ToastUtils.showLong(R.string.str_share_link_invalid.toText())
    }
}

/**
 * The image URL is checked before the dialog opens, so an empty URL never shows the poster dialog.
 */
fun sharePoster(context: Context, imageUrl: String?) {
    val shareItems = getSharePosterItems().map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) }
    if (!imageUrl.isNullOrEmpty()) {
        SharePosterDialog.show(context, shareItems, imageUrl) { idx ->
            val shareModel = ShareModel.createImageUrlShareModel(imageUrl)
            val sharePlatform = getSharePosterItems()[idx]
            // Download and Copy are handled locally and tracked under the same poster click label.
            // Any other type is shared as an image URL, and its result is ignored.
            when (sharePlatform.type) {
                "Download" -> {
                    DownloadToPicturesUtils.download2Pictures(context.getActivity(), imageUrl)
                    StatisticsManager.instance.trackerClick("海报分享")
                }
                "Copy" -> {
                    shareCopyLink(imageUrl)
                    StatisticsManager.instance.trackerClick("海报分享")
                }
                else -> {
                    share(sharePlatform, shareModel) { _, _ -> }
                }
            }
        }
    } else {
        ToastUtils.showLong(R.string.str_share_link_invalid.toText())
    }
}

/**
 * The dialog supplies the chosen index, a file path and a bitmap. Download saves the bitmap to the
 * album. Every other entry shares the file at filePath as an image.
 */
fun shareSnapshot(context: Context, snapBitmap: Bitmap, qrBitmap: Bitmap) {
    val shareItems = getShareSnapshotItems().map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) }
    ShareSnapshotDialog.show(context, shareItems, snapBitmap, qrBitmap) { idx, filePath, bitmap ->
        val shareModel = ShareModel.createImagePathShareModel(filePath)
        val sharePlatform = getShareSnapshotItems()[idx]
        when (sharePlatform.type) {
            "Download" -> {
                DownloadToPicturesUtils.saveBitmap2Album(context, bitmap)
                StatisticsManager.instance.trackerClick("海报分享")
            }
            else -> {
                share(sharePlatform, shareModel) { _, _ -> }
            }
        }
    }
}

/**
 * 三方分享提供给视屏类分享
 * @param contentId      分享内容id
 * @param shareData      分享数据
 * @param contentType    内容类型
 * @param action         分享请求结果回调
 */
fun thirdShareVideoForId(context: Context, contentId: String?, shareData: ShareModel?, contentType: Int? = null, action: (Boolean) -> Unit) {
    // When tenantStatus() is true, only the can-not-share toast is shown and no dialog opens.
    if (tenantStatus()) {
        toast(R.string.can_not_share.toText())
    } else {
        // The link is validated before the dialog opens, so the Copy branch and share always see a
        // non-empty shareUrl.
        if (shareData?.shareUrl.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.str_share_link_invalid.toText())
            return
        }

        val shareItems = getShareItems().map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) }
        ShareVideoDialog.show(context, shareItems) { idx ->
            val sharePlatform = getShareItems()[idx]
            if (sharePlatform.type == "Copy") {
                shareCopyLink(shareData?.shareUrl)
                // Copy is tracked with no platform name and does not raise the share count. action
                // is not invoked for it.
                trackerShareOnSuccess(contentId, contentType, shareData?.shareTitle)
            } else {
                // action gets every result, including failure or cancel. The count increase and
                // tracking run only on success.
                share(sharePlatform, shareData) { isSuccess, _ ->
                    action(isSuccess)
                    if (isSuccess) {
                        increaseNumberShare(contentId)
                        trackerShareOnSuccess(contentId, contentType, shareData?.shareTitle, sharePlatform.type)
                    }
                }
            }
        }
    }
}

/**
 * 三方分享
 * @param contentId      分享内容id
 * @param shareData      分享数据
 * @param isShield       是否显示拉黑屏蔽
 * @param contentType    内容类型
 * @param action         分享请求结果回调
 */
fun thirdShareForId(context: Context, contentId: String?, shareData: ShareModel?, isShield: Boolean = false, contentType: Int? = null, action: ((Boolean, SharePlatform) -> Unit)? = null) {
    // Same tenant gate as thirdShareVideoForId. The link is checked only after a share-row tap, so
    // the Shield and Black row works even without a URL.
    if (tenantStatus()) {
        toast(R.string.can_not_share.toText())
    } else {
        val shareItems = getShareItems().map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) }
        // Without isShield the second row is empty, so type 1 clicks cannot occur.
        val shieldItems = if (isShield) getShareShieldItems().map { ThirdPartyBuilder.Item(it.iconId.toDrawable(), it.title) } else listOf()
        // type 0 is a tap in the platform row and type 1 a tap in the Shield/Black row. Each idx
        // indexes its own row's list.
        ShareDialog.show(context, shareItems, shieldItems) { type, idx ->
            when (type) {
                0 -> {
                    // return@show leaves only this click handler, so the dialog stays up and the
                    // user can pick again.
                    if (shareData?.shareUrl.isNullOrEmpty()) {
                        ToastUtils.showLong(R.string.str_share_link_invalid.toText())
                        return@show
                    }
                    val sharePlatform = getShareItems()[idx]
                    if (sharePlatform.type == "Copy") {
                        shareCopyLink(shareData?.shareUrl)
                        trackerShareOnSuccess(contentId, contentType, shareData?.shareTitle)
                    } else {
                        share(sharePlatform, shareData) { isSuccess, _ ->
                            action?.invoke(isSuccess, sharePlatform)
                            if (isSuccess) {
                                increaseNumberShare(contentId)
                                trackerShareOnSuccess(contentId, contentType, shareData?.shareTitle, sharePlatform.type)
                            }
                        }
                    }
                }
                1 -> {
                    // Shield or Black is passed back with false as the flag; the caller decides
                    // what blocking means.
                    action?.invoke(false, getShareShieldItems()[idx])
                }
            }
        }
    }
}

/**
 * A null shareData does nothing, and action is never called. All work runs in a coroutine scope
 * whose catch is empty. An exception, for example from the config request, ends the share silently
 * without calling action.
 */
private fun share(sharePlatform: SharePlatform, shareData: ShareModel?, action: (Boolean, SharePlatform) -> Unit) {
    shareData?.let { sData ->
        scope {
            // The SharePlatform type string is used directly as the ShareSDK platform name.
            val share = ShareSDK.getPlatform(sharePlatform.type)
            // Image-path and image-URL models become plain image shares. Only web pages need the
            // network config below.
            val shareParams = when (sData.shareType) {
                ShareModel.TYPE_IMAGE_PATH -> {
                    Platform.ShareParams().apply {
                        imagePath = sData.shareImagePath
                        shareType = Platform.SHARE_IMAGE
                    }
                }
                ShareModel.TYPE_IMAGE_URL -> {
                    Platform.ShareParams().apply {
                        imageUrl = sData.shareImageUrl
                        shareType = Platform.SHARE_IMAGE
                    }
                }
                ShareModel.TYPE_WEB_PAGE -> {
                    // The config is fetched anew on every web-page share, and the share waits
                    // until the request finishes.
                    val shareConfig = Get<BaseModel<ShareConfigModel>>(Api.getShareConfig())
                        .await()
                        .let { model ->
                            model.isSuccess to model.data
                        }

                    // 如果配置失效或者配置相关内容，使用默认逻辑
                    if (!shareConfig.first || shareConfig.second == null) {
                        // Default web-page share: the title falls back to an empty string and the
                        // text to the app name. The image is the given URL or, when that is
                        // missing, the app icon as a bitmap.
                        Platform.ShareParams().apply {
                            title = sData.shareTitle ?: ""
                            // An empty description falls back to the app name, so text is never
                            // empty here.
                            text = if (sData.shareDescription.isNullOrEmpty()) AppUtils.getAppName() else sData.shareDescription
                            if (sData.shareImageUrl.isNullOrEmpty()) {
                                imageData = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon())
                            } else {
                                imageUrl = PathUtils.absolutePath(sData.shareImageUrl)
                            }
                            url = PathUtils.absolutePath(sData.shareUrl)
                            shareType = Platform.SHARE_WEBPAGE
                            titleUrl = PathUtils.absolutePath(sData.shareUrl)
                        }
                    } else {
                        // 开启配置使用配置里面的内容
                        shareConfig.second?.let { shareConfigModel ->
                            Platform.ShareParams().apply {
                                title = sData.shareTitle ?: ""

                                // isUseContentText picks between the content's own description and
                                // the config's shareContent. Both branches fall back to the app
                                // name when the chosen text is empty.
                                text = if (shareConfigModel.isUseContentText) {
                                    if (sData.shareDescription.isNullOrEmpty()) AppUtils.getAppName() else sData.shareDescription
                                } else {
                                    if (shareConfigModel.shareContent.isNullOrEmpty()) AppUtils.getAppName() else shareConfigModel.shareContent
                                }

                                if (shareConfigModel.isUseContentImage) {
                                    if (sData.shareImageUrl.isNullOrEmpty()) {
                                        imageData = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon())
                                    } else {
                                        imageUrl = PathUtils.absolutePath(sData.shareImageUrl)
                                    }
                                } else {
                                    // The config image is tested with isNullOrBlank, so a
                                    // whitespace-only config URL also falls back to the app icon.
                                    // The content image above uses isNullOrEmpty instead.
                                    if (shareConfigModel.shareImageUrl.isNullOrBlank()) {
                                        imageData = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon())
                                    } else {
                                        imageUrl = PathUtils.absolutePath(shareConfigModel.shareImageUrl)
                                    }
                                }
                                // In both config branches the link target comes from the content,
                                // never from the config. url and titleUrl get the same absolute
                                // path.
                                url = PathUtils.absolutePath(sData.shareUrl)
                                shareType = Platform.SHARE_WEBPAGE
                                titleUrl = PathUtils.absolutePath(sData.shareUrl)
                            }
                        }
                    }
                }
                else -> {
                    null
                }
            }
            // The listener is set before share() so that its callbacks report back. Only
            // onComplete counts as success; error and cancel both report false.
            share.setPlatformActionListener(object : PlatformActionListener {
                override fun onComplete(platform: Platform?, actionCode: Int, result: HashMap<String, Any>?) {
                    action(true, sharePlatform)
                }

                override fun onError(platform: Platform?, actionCode: Int, throwable: Throwable?) {
                    action(false, sharePlatform)
                }

                override fun onCancel(platform: Platform?, actionCode: Int) {
                    action(false, sharePlatform)
                }
            })
            share.share(shareParams)
        }.catch { }
    }
}

/**
 * 当前分享成功之后的操作
 * @param contentId      分享内容id
 */
fun increaseNumberShare(contentId: String?) {
    // An empty or null id skips the request, so Copy shares of untracked content add nothing.
    if (!contentId.isNullOrEmpty()) {
        // 增加分享数量
        DefaultApiRepository.instance.addShareCount(contentId)
    }
}

/**
 * Reports one share to three trackers. Null id and title become empty strings for the first two
 * trackers. A null platformName marks a copy-link share.
 */
fun trackerShareOnSuccess(contentId: String? = null, contentType: Int? = null, shareTitle: String? = null, platformName: String? = null) {

    TrackerManager.instance.trackerShare(
        contentId ?: "", shareTitle ?: "",
        TrackerManager.getTrackShareTypeV2(platformName),
        TrackerManager.getTrackerSourceTypeV2(contentType)
    )

    Tracker2Manager.instance.trackerShare(contentId ?: "", shareTitle ?: "", Tracker2Manager.getTrackShareTypeV1(platformName))

    StatisticsManager.instance.trackerClick("转发", contentId, contentType, null, platformName, null)
}

/**
 * Empty input shows the copy-failed toast. Otherwise the absolute form of the URL is copied, so a
 * relative share link still works as a full address.
 */
fun shareCopyLink(url: String?) {
    if (url.isNullOrEmpty()) {
        ToastUtils.showLong(R.string.txt_copy_failed.toText())
    } else {
        ClipboardUtils.copyText(PathUtils.absolutePath(url))
        ToastUtils.showLong(R.string.txt_copy_success.toText())
    }
}
