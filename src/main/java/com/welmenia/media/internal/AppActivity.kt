/*
 * Serves as an open base activity that asks the window for a 90 Hz display mode matching the
 * device's real resolution, before normal creation runs. Protected helpers forward to
 * applyStatusBar with a Style preset, or configure ImmersionBar directly. Other helpers render a
 * title at 18 sp through SpanUtils. Every touch dispatch is checked first: a press outside the
 * focused EditText clears its focus and hides the soft keyboard, then the event goes on to normal
 * dispatch.
 */
package com.welmenia.media.internal

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.welmenia.media.base.Style
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.applyStatusBar

open class AppActivity : DarkActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Display.Mode and supportedModes need API 23, so older devices skip mode selection and
        // keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val display = window.windowManager.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            val modes = display.supportedModes
            // The array is sorted by refresh rate in place, so every mode kept below is listed in
            // that order.
            modes.sortBy { it.refreshRate }
            // 选择与屏幕分辨率一致的90Hz显示模式
            val alternativeModes: List<Display.Mode> = if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                modes.filter { it.refreshRate == 90f && it.physicalWidth == size.x && it.physicalHeight == size.y }
            } else {
                modes.filter { it.refreshRate == 90f && it.physicalWidth == size.y && it.physicalHeight == size.x }
            }

            // If no 90 Hz mode matches, the window attributes are left untouched.
            val bestMode = alternativeModes.lastOrNull()
            if (bestMode != null) {
                val params = window.attributes
                params.preferredDisplayModeId = bestMode.modeId
                window.attributes = params
            }
        }
        // The preferred mode is written into the window attributes before the superclass creation
        // step.
        super.onCreate(savedInstanceState)
    }

    protected fun showTitleBarTransparentCompat(titleBar: View?) {
        applyStatusBar(Style.Transparent, titleBar)
    }

    protected fun showTitleBarTransparentDarkFontCompat(titleBar: View?) {
        applyStatusBar(Style.Transparent, titleBar, true)
    }

    protected fun showTitleBarDarkCompat(titleBar: View?) {
        applyStatusBar(Style.Dark, titleBar)
    }

    protected fun showTitleBarLightCompat(titleBar: View?) {
        applyStatusBar(Style.Light, titleBar)
    }

    protected fun showTitleBarCompat(titleBar: View?, @ColorInt statusColor: Int) {
        applyStatusBar(Style.CUSTOM, titleBar, false, statusColor)
    }

    /**
     * Sets a black status bar with light icons and a white navigation bar with dark icons, and
     * uses the given view as the status bar area.
     */
    protected fun showStatusBarCompat(statusBar: ViewGroup) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.black)
            statusBarView(statusBar)
            statusBarDarkFont(false)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
        }.init()
    }

    protected fun setTitleCompat(view: TextView, title: String) {
        view.text = SpanUtils()
            .append(title)
            .setFontSize(18, true)
            .create()
    }

    /**
     * A null title returns null without building a span, so callers can pass it straight through.
     */
    protected fun getTitleCompat(title: String?) : CharSequence? {
        return title?.let {
            SpanUtils()
                .append(it)
                .setFontSize(18, true)
                .create()
        }
    }

    /**
     * Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
     */
    fun isSystemInDarkTheme(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /*强化版:
解决了输入框在软键盘弹出状态下,点击其他地方还是没有办法让输入法收起来的事件*/
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial press is checked, so moves and releases within the same gesture do not
        // hide the keyboard again.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isShouldHideKeyboard(v, ev)) {
                v.clearFocus()
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击坐标相对比,来判断是否隐藏键盘,因为当用户点击EditText时,就不能让它隐藏
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // Edges count as outside: for an EditText at left 100 and width 200 (right 300), a press
        // at rawX 300 hides the keyboard. A focused view that is not an EditText never triggers
        // hiding.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return (
                    event.rawX <= left || event.rawX >= right || event.rawY <= top || event.rawY >= bottom
                    )
        }
        return false
    }

    /**
     * 获取InputMethodManager,隐藏软键盘
     */
    private fun hideKeyboard(token: IBinder?) {
        // A view detached from a window has no token, so nothing is hidden.
        if (token != null) {
            val manager: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}
