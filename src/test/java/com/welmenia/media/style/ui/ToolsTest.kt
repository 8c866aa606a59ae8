/*
 * Covers assorted UI and SDK helpers against the test back end. The font-size dialog stores the
 * chosen size and highlights it next time, and a column's popup ad shows only where the back end
 * has one. DialogManager dialogs run the chosen entry's callback and then close. A permission
 * request explains itself first, and once the permission is held it runs onGranted at once. The
 * storage and push SDK helpers follow the tenant and the user's consent, and an Alipay mini
 * program opens a browser page when the app is missing.
 */
package com.welmenia.media.style.ui

import android.Manifest
import android.content.Context
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.R
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.hostActivity
import com.welmenia.media.style.shownDialog
import com.welmenia.media.style.tap
import com.welmenia.media.style.texts
import com.welmenia.media.style.ui.dialog.ChangeFontDialog
import com.welmenia.media.style.ui.dialog.ColumnAdDialog
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.permission.isAlreadyRequestPermission
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.style.utils.sdk.MmkvSDK
import com.welmenia.media.style.utils.sdk.PushSDK
import com.welmenia.media.style.utils.sdk.TbsSDK
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.settle
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.MMKVHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun theChosenFontSizeIsKeptAndHighlightedNextTime() {
        val activity = hostActivity()
        ChangeFontDialog.build(activity) { MMKVHelper.instance.fontSize = it }
        shownDialog()!!.tap("大")
        // Picking 大 passes 150 to the callback, which here writes it to MMKVHelper.
        assertEquals(150, MMKVHelper.instance.fontSize)
        // A second dialog reads the stored size and colors its big entry with the theme's primary
        // color.
        ChangeFontDialog.build(activity) {}
        val big = shownDialog()!!.findViewById<TextView>(R.id.tv_big)
        assertEquals(SkinTheme.colorPrimary(), big.currentTextColor)
    }

    @Test
    fun aColumnShowsItsPopupAdAndAColumnWithoutNone() {
        val activity = hostActivity()
        ColumnAdDialog.show(activity, "7")
        // Column 7 has a popup ad on the back end. The dialog shows only after the ad loads, hence
        // the polling.
        waitUntil { shownDialog()?.texts()?.contains("青川春季文旅节开幕") == true }
        shownDialog()!!.tap("关闭")
        assertNull(shownDialog())
        ColumnAdDialog.show(activity, "8")
        // Column 8 has no ad, so after a short settle there is still no dialog.
        settle(500)
        assertNull(shownDialog())
    }

    @Test
    fun dialogsRunTheChosenEntrysAction() {
        val activity = hostActivity()
        val done = mutableListOf<String>()
        DialogManager.showMessageDialog(activity, "删除？", positiveAction = { done += "ok" }, negativeAction = { done += "no" })
        shownDialog()!!.tap("确定")
        DialogManager.showMessageDialog(activity, "删除？", positiveAction = { done += "ok" }, negativeAction = { done += "no" })
        shownDialog()!!.tap("取消")
        // This overload takes a Context and only a positive action, and it runs that action on 确定.
        DialogManager.showMessageDialog(activity as Context, "删除？", positiveAction = { done += "ok2" })
        shownDialog()!!.tap("确定")
        DialogManager.showPicDialog(activity) { done += "pic$it" }
        // The album entry passes DialogManager.ALBUM to the callback.
        shownDialog()!!.tap("从手机相册选择")
        DialogManager.showBottomDialog(activity, arrayOf("a", "b")) { text, i -> done += "$text$i" }
        // The bottom list passes the chosen text and its index, so picking b adds b1.
        shownDialog()!!.tap("b")
        assertEquals(listOf("ok", "no", "ok2", "pic${DialogManager.ALBUM}", "b1"), done)
        // Each tap closed its dialog, so none is left showing.
        assertNull(shownDialog())
        DialogManager.wait(activity, "请稍候")
        // The wait dialog shows only its message.
        assertEquals(listOf("请稍候"), shownDialog()!!.texts())
        DialogManager.waitDismiss()
        assertNull(shownDialog())
    }

    @Test
    fun aPermissionIsExplainedThenAskedAndGrantedRunsAtOnce() {
        val activity = hostActivity()
        var granted = 0
        requestPermission("camera") {
            cxt = activity
            explain = true
            onGranted { granted++ }
        }
        shownDialog()!!.tap("确定")
        // Confirming the explanation marks camera as already requested, yet onGranted has not run
        // because the permission is not held.
        assertTrue(isAlreadyRequestPermission("camera"))
        assertEquals(0, granted)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Once the permission is granted, a second request without an explanation runs onGranted
        // before it returns.
        requestPermission("camera") { onGranted { granted++ } }
        assertEquals(1, granted)
    }

    @Test
    fun sdksStartPerTenantAndAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        val tenant = GlobalConfig.instance.tenant
        MMKVHelper.instance.fontSize = 120
        GlobalConfig.instance.tenant = "b3RoZXI="
        MmkvSDK.init()
        // After init under this tenant, fontSize reads 100, not the 120 just written. Setting the
        // original tenant back and calling init again gives 120 again.
        assertEquals(100, MMKVHelper.instance.fontSize)
        GlobalConfig.instance.tenant = tenant
        MmkvSDK.init()
        assertEquals(120, MMKVHelper.instance.fontSize)

        // Granting the policy stores true under TbsSDKPolicyGrant in SPUtils.
        TbsSDK.submitPolicyGrantResult(true)
        assertTrue(SPUtils.getInstance().getBoolean("TbsSDKPolicyGrant"))
        JPushInterface.stopPush(app)
        // resumePush restarts push that was stopped through JPushInterface.
        PushSDK.resumePush(app)
        assertFalse(JPushInterface.isPushStopped(app))
    }

    @Test
    fun anAlipayProgramWithoutTheAppOpensTheBrowserPageCarryingItsAddress() {
        startDetails("4", "9", "2021001")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // With no app to take the scheme, the browser page's query carries the percent-encoded
        // startapp scheme with appId 2021001.
        assertEquals("https://ds.alipay.com/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D2021001", intent.dataString)
    }
}
