/*
 * Binds one social post from PlatformDetailModel into a shared item layout: author, time, label,
 * title, expandable content, location and an interaction bar. bindCommon fills the views and wires
 * clicks that open the label page, open the post detail screen or start a share. It ends by
 * calling thumbs, which hooks a SuperLike controller to the like button and broadcasts a
 * "like_done" event when that controller reports a like.
 */
package com.welmenia.media.platform.ui.adapter

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.setPaddingEndCompat
import com.welmenia.media.extensions.setPaddingStartCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.platform.R
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.provider.platform.startPlatformLabel
import com.welmenia.media.provider.platform.startSocialDetail
import com.welmenia.media.style.databinding.AppCommonItemSocialBinding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.spannableViewClicked
import com.welmenia.media.style.extensions.spannableViewColor
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.widget.superLike.SuperLike
import com.welmenia.media.theme.SkinTheme

fun AppCommonItemSocialBinding.bindCommon(
    activity: FragmentActivity, item: PlatformDetailModel, showLocation: Boolean, showInteraction: Boolean, isClickLabel: Boolean
) {
    // Adds 16dp at the outer edges of the bar, before share and after like.
    socialInteract.llShare.setPaddingStartCompat(16f.dp2px().toInt())
    socialInteract.llLike.setPaddingEndCompat(16f.dp2px().toInt())
    tvName.text = item.userName
    imageLoaderOf().loadImage(ivHead, item.userHeaderImage, R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
    tvTime.text = item.createTime.formatTime()
    // Only the children are toggled; the container itself stays visible
    llTopicTitle.children.forEach { it.isVisible = item.label.isNullOrEmpty().not() }
    tvTopicTitle1.setTextColor(SkinTheme.colorPrimary())
    tvTopicTitle.apply {
        setTextColor(SkinTheme.colorPrimary())
        text = "#${item.label}"
    }
    // The label click is wired only when isClickLabel is true; the jump type falls back to 3 when
    // the item has none.
    if (isClickLabel) {
        llTopicTitle.throttleClick {
            startPlatformLabel {
                withString("jumpTitle", item.label)
                withInt("jumpType", item.type ?: 3)
                withString("labelId", item.labelId)
            }
        }
    }
    // Caps the label width at screen width minus 48dp, e.g. a 1080px screen at density 3 gives
    // 1080 - 144 = 936px.
    tvTopicTitle.maxWidth = (ScreenUtils.getScreenWidth() - 48f.dp2px()).toInt()
    tvTitle.text = item.title
    tvContent.apply {
        // Null content is passed as an empty string.
        setContent(item.content ?: "")
        bind(item)
        spannableViewColor()
        spannableViewClicked()
        setExpandString(R.string.all_content.toText())
        // Expanding or contracting the text opens the detail screen with contentType 31, while the
        // root click below passes only id and title.
        setExpandOrContractClickListener(
            {
                startSocialDetail {
                    withString("jumpId", item.id)
                    withString("jumpTitle", item.title)
                    withInt("contentType", 31)
                }
            },
            false
        )
    }
    // Falls back to "IP " plus attr when location is null or empty.
    tvLocation.text = if (item.location.isNullOrEmpty()) {
        "IP ${item.attr}"
    } else {
        item.location
    }
    socialInteractRoot.isVisible = showInteraction
    socialInteract.apply {
        txtShare.text = R.string.platform_str_share.toText()
        llShare.throttleClick {
            // Share data comes from shareInfo; if shareInfo is null, every field is null. The
            // result callback ignores both arguments.
            thirdShareForId(
                activity,
                item.id,
                ShareModel(
                    shareUrl = item.shareInfo?.shareUrl,
                    shareTitle = item.shareInfo?.shareTitle,
                    shareImageUrl = item.shareInfo?.shareImageUrl,
                    shareDescription = item.shareInfo?.shareDescription
                ), contentType = 31
            ) { _, _ -> }
        }
        // The count is shown only when it parses to a positive integer; null, "0" or non-numeric
        // text show the txt_soufa string instead.
        tvMessage.text = if (!item.commentCount.isNullOrEmpty() && (item.commentCount?.toIntOrNull() ?: 0) > 0) {
            item.commentCount
        } else {
            R.string.txt_soufa.toText()
        }
    }
    root.throttleClick {
        startSocialDetail {
            withString("jumpId", item.id)
            withString("jumpTitle", item.title)
        }
    }
    thumbs(activity, item)
}

/**
 * Builds a SuperLike on the like container from the item's current like state and count, with the
 * post id, content and type 31.
 */
fun AppCommonItemSocialBinding.thumbs(activity: FragmentActivity, item: PlatformDetailModel) {
    SuperLike(
        activity,
        socialInteract.llLike,
        11,
        item.isLike,
        item.likeCount?.toInt(),
        socialInteract.ivLike,
        socialInteract.tvLikeNum,
        true
    ).build(item.id, item.content, 31) {
        // Posts an EventLikeBean with the post id, true, and the callback value as text.
        LiveEventBus.get("like_done", EventLikeBean::class.java).post(EventLikeBean(item.id, true, "$it"))
    }
}
