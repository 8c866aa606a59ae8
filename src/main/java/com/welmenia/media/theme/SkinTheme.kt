/*
 * Reads the saved skin and logo settings from MMKVHelper on every call and turns them into colors,
 * drawables and Glide loads for the top bar, the personal-center and service headers, and the
 * logos. Nothing is cached here, so each call reflects the skin as currently stored. When no skin
 * is stored, every getter falls back to bundled color and image resources. One top-bar mode
 * integer drives setLayoutTopBackground, topFontColor and isTopDark, so the three agree as long as
 * the stored skin does not change between calls.
 */
package com.welmenia.media.theme

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.extensions.toDrawableNotNull
import com.welmenia.media.extensions.toStringColorInt
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.PathUtils
import java.io.File

/**
 *
 * 皮肤主题切换
 */
object SkinTheme {

    /**
     * 当前界面背景图为深色图，返回浅色字体
     */
    private const val TOP_BACKGROUND_MODE_IMAGE_DARK = 1

    /**
     * 当前界面背景图为浅色图，返回深色字体
     */
    private const val TOP_BACKGROUND_MODE_IMAGE_LIGHT = 2

    /**
     * 单一颜色：深色
     */
    private const val TOP_BACKGROUND_MODE_COLOR_DARK = 3

    /**
     * 单一颜色：浅色
     */
    private const val TOP_BACKGROUND_MODE_COLOR_LIGHT = 4

    /**
     * Shared mode value for the personal-center and service headers; it is compared with
     * fontColorPersonal and fontColorService, and it is their default when no skin is stored.
     */
    @JvmField
    val LIGHT = 2

    @JvmField
    val DARK = 1

    enum class LogoType {
        TITLE_BAR,
        APP_LOGO,
        ABOUT_LOGO
    }

    @JvmStatic
    fun colorPrimary(): Int {
        // Parses the skin's colorThemes string into a color int; a missing skin or a null
        // colorThemes falls back to app_def_second_color.
        return MMKVHelper.instance.getSkin()?.colorThemes?.toStringColorInt() ?: R.color.app_def_second_color.toColorInt()
    }

    @JvmStatic
    fun colorPrimaryString(): String {
        return ColorUtils.int2RgbString(colorPrimary())
    }

    private fun topBackgroundMode(): Int {
        val skin = MMKVHelper.instance.getSkin()
        // Without a stored skin the mode is 4, a single light color, so the top bar gets a plain
        // color background and app_main_text_color_90 text.
        return skin?.isPageBackground ?: TOP_BACKGROUND_MODE_COLOR_LIGHT
    }

    @JvmStatic
    fun topBackgroundColor(): Int {
        val skin = MMKVHelper.instance.getSkin()
        return skin?.colorTop?.toStringColorInt() ?: R.color.app_def_main_color.toColorInt()
    }

    fun setLayoutTopBackground(target: ImageView, view: View) {
        val skin = MMKVHelper.instance.getSkin()
        // Modes 1 and 2 load urlTopBackground into target and leave view's background untouched.
        // Modes 3 and 4, and any unknown value, paint view with topBackgroundColor and leave
        // target as it is.
        when (topBackgroundMode()) {
            TOP_BACKGROUND_MODE_IMAGE_DARK, TOP_BACKGROUND_MODE_IMAGE_LIGHT -> {
                Glide.with(target.context)
                    .load(PathUtils.absolutePath(skin?.urlTopBackground))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target)
            }
            TOP_BACKGROUND_MODE_COLOR_DARK, TOP_BACKGROUND_MODE_COLOR_LIGHT -> {
                view.setBackgroundColor(topBackgroundColor())
            }
            else -> {
                view.setBackgroundColor(topBackgroundColor())
            }
        }
    }

    @JvmStatic
    fun topFontColor(): Int {
        return when (topBackgroundMode()) {
            // Modes 1 and 3 give white text; 2, 4 and any other value give app_main_text_color_90.
            TOP_BACKGROUND_MODE_IMAGE_DARK, TOP_BACKGROUND_MODE_COLOR_DARK -> R.color.white.toColorInt()
            TOP_BACKGROUND_MODE_IMAGE_LIGHT, TOP_BACKGROUND_MODE_COLOR_LIGHT -> R.color.app_main_text_color_90.toColorInt()
            else -> R.color.app_main_text_color_90.toColorInt()
        }
    }

    @JvmStatic
    fun isTopDark(): Boolean {
        // Uses the same split as topFontColor: this returns false exactly when that method returns
        // white, and true otherwise.
        return when (topBackgroundMode()) {
            TOP_BACKGROUND_MODE_IMAGE_DARK, TOP_BACKGROUND_MODE_COLOR_DARK -> false
            TOP_BACKGROUND_MODE_IMAGE_LIGHT, TOP_BACKGROUND_MODE_COLOR_LIGHT -> true
            else -> true
        }
    }
    /**
     * 个人中心背景图
     */
    fun setCenterTopBackground(target: ImageView) {
        val skin = MMKVHelper.instance.getSkin()
        // An empty or missing urlPersonalBackground, including when no skin is stored at all,
        // shows the bundled mine_topbg image. Otherwise the URL is resolved through
        // PathUtils.absolutePath and loaded with Glide.
        if (TextUtils.isEmpty(skin?.urlPersonalBackground)) {
            target.setImageDrawable(R.mipmap.mine_topbg.toDrawableNotNull())
            return
        }
        Glide.with(target.context)
            .load(PathUtils.absolutePath(skin?.urlPersonalBackground))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
    }

    @JvmStatic
    fun centerBackgroundMode(): Int {
        return MMKVHelper.instance.getSkin()?.fontColorPersonal ?: LIGHT
    }

    @JvmStatic
    fun centerFontColor(): Int {
        // LIGHT (2) maps to white and DARK (1) to app_main_text_color_90; unknown values also get
        // white.
        return when (centerBackgroundMode()) {
            LIGHT -> R.color.white.toColorInt()
            DARK -> R.color.app_main_text_color_90.toColorInt()
            else -> R.color.white.toColorInt()
        }
    }

    /**
     * Same flow as setCenterTopBackground, but it uses urlServiceBackground and the pic_service_bg
     * default.
     */
    fun setServiceTopBackground(target: ImageView) {
        val skin = MMKVHelper.instance.getSkin()
        if (TextUtils.isEmpty(skin?.urlServiceBackground)) {
            target.setImageDrawable(R.mipmap.pic_service_bg.toDrawableNotNull())
            return
        }
        Glide.with(target.context)
            .load(PathUtils.absolutePath(skin?.urlServiceBackground))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
    }

    @JvmStatic
    fun serviceBackgroundMode(): Int {
        return MMKVHelper.instance.getSkin()?.fontColorService ?: LIGHT
    }

    @JvmStatic
    fun serviceFontColor(): Int {
        return when (serviceBackgroundMode()) {
            LIGHT -> R.color.white.toColorInt()
            DARK -> R.color.app_main_text_color_90.toColorInt()
            else -> R.color.white.toColorInt()
        }
    }

    /**
     * A null imageView is ignored. With a stored logo, the field matching type is picked: the dark
     * or light top-bar logo depending on isDark. A String value is turned into an absolute path,
     * and any other value is passed to Glide unchanged. A null field leaves logoSource null.
     * Without a stored logo, bundled drawables are used, and the app icon is the fallback when
     * pic_logo_login_qx cannot be resolved.
     */
    fun setLogo(imageView: ImageView?, type: LogoType, isDark: Boolean = false) {
        imageView ?: return

        val logo = MMKVHelper.instance.getLogo()
        val logoSource = if (logo != null) {
            when (type) {
                LogoType.TITLE_BAR -> {
                    if (isDark) {
                        logo.topNavigateDarkLogo
                    } else {
                        logo.topNavigateLightLogo
                    }
                }
                LogoType.APP_LOGO -> {
                    logo.loginLogo
                }
                LogoType.ABOUT_LOGO -> {
                    logo.aboutUsLogo
                }
            }?.let {
                if (it is String) {
                    PathUtils.absolutePath(it)
                } else {
                    it
                }
            }
        } else {
            when (type) {
                LogoType.TITLE_BAR -> {
                    if (isDark) {
                        R.drawable.ic_logo_bar_black
                    } else {
                        R.drawable.ic_logo_bar_white
                    }
                }
                LogoType.APP_LOGO -> {
                    R.drawable.pic_logo_login_qx
                        .toDrawable() ?: AppUtils.getAppIcon()
                }
                LogoType.ABOUT_LOGO -> {
                    R.drawable.pic_logo_login_qx
                        .toDrawable() ?: AppUtils.getAppIcon()
                }
            }
        }

        Glide.with(imageView.context)
            .load(logoSource)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * Returns a drawable decoded from file only when file is an existing regular file that decodes
     * to a bitmap. In every other case, including a null file, it calls defaultValue, so the
     * default is built only when it is needed.
     */
    private fun imageIfEmpty(file: File?, defaultValue: () -> Drawable): Drawable {
        return if (file != null && FileUtils.isFile(file)) {
            val bitmap = ImageUtils.getBitmap(file)
            if (bitmap != null) {
                ImageUtils.bitmap2Drawable(bitmap)
            } else {
                defaultValue()
            }
        } else {
            defaultValue()
        }
    }

}
