/*
 * Resolves the bundled launcher, logo and attribution drawables, with the app icon as fallback
 * when the logo resource cannot be loaded.
 */
package com.welmenia.media.utils

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toDrawable
import kotlin.jvm.JvmStatic

/**
 * 本地解决方案
 */
object ResourcesCompat {

    @JvmStatic
    fun getLauncherGuideList(): List<Int> {
        // Looks up drawables named start1 through start10 by name and keeps only ids that are not
        // 0. Gaps are skipped rather than ending the list, so if only start1 and start3 exist the
        // result holds two ids.
        return (1..10).mapNotNull {
            //获取引导页图片
            val id = ResourceUtils.getDrawableIdByName("$LauncherGuideName$it")
            id.takeIf { drawableId ->
                drawableId != 0
            }
        }
    }

    /**
     * 获取启动页GIF图片
     */
    fun getLauncherGifDrawableId(): Int = R.drawable.ic_launch_anim

    /**
     * 获取应用LOGO
     */
    fun getAppIconDrawable(): Drawable = R.drawable.pic_logo_login_qx
        .toDrawable() ?: AppUtils.getAppIcon()

    /**
     * 获取版权信息LOGO
     */
    fun getAttrLogoDrawable(): Drawable? = R.drawable.pic_logo_login_attribution
        .toDrawable()

    private const val LauncherGuideName = "start"
}
