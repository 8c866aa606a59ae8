/*
 * Loads the Tencent X5 web kernel only after the user's privacy consent, which is kept in SPUtils
 * under STATE_KEY. submitPolicyGrantResult stores the user's choice and, on consent, runs init
 * with the application context. Without consent, init only logs that it was skipped. With consent,
 * init applies the loader settings, starts the X5 environment, and attaches a listener that logs
 * when install finishes. It then starts a kernel download when the downloader reports that one is
 * needed.
 */
package com.welmenia.media.style.utils.sdk

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener

/**
 * 关于腾讯X5内核 动态加载(可选开启/关闭)
 */
object TbsSDK {

    private const val TAG = "TbsSDK"

    private const val STATE_KEY = "TbsSDKPolicyGrant"

    /**
     * 腾讯TBS x5内核加载
     */
    fun init(context: Context) {
        if (hasPolicyGrant()) {
            val map = HashMap<String, Any>()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            // On Android P and later, separate processes need distinct WebView data directories,
            // so the current process name is used as the suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = ProcessUtils.getCurrentProcessName()
                map["data_directory_suffix"] = processName
            }
            /**设置参数 */
            QbSdk.initTbsSettings(map)

            val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(isX5Core: Boolean) {}
                override fun onCoreInitFinished() {}
            }
            /** 初始化X5内核 */
            QbSdk.initX5Environment(context, cb)
            /** TbsSDK 初始化的结果回调 */
            QbSdk.setTbsListener(object : TbsListener {
                override fun onDownloadFinish(resultCode: Int) {}
                override fun onInstallFinish(resultCode: Int) {
                    LogUtils.eTag(TAG, "TBS初始化成功")
                }

                override fun onDownloadProgress(progress: Int) {}
            })
            val needDownload = TbsDownloader.needDownload(context, TbsDownloader.DOWNLOAD_OVERSEA_TBS)
            if (needDownload) {
                TbsDownloader.startDownload(context)
            }
        } else {
            LogUtils.eTag(TAG, "用户还未同意隐私 TbsSDK 未被初始化")
        }
    }

    /** Whether the user has agreed to the privacy policy, the grant that submitPolicyGrantResult stores. */
    fun hasPolicyGrant() = SPUtils.getInstance().getBoolean(STATE_KEY, false)

    /**
     * 处理自定义清单协议的隐私检测，反馈是否授权TbsSDK
     */
    fun submitPolicyGrantResult(isGranted: Boolean) {
        // The grant is stored before init runs, because init rereads it through hasPolicyGrant and
        // would skip loading if the value were not yet saved.
        SPUtils.getInstance().put(STATE_KEY, isGranted)
        if (isGranted) { //如果当前是授权状态就直接调用上面的隐私合规方法
            init(Utils.getApp().applicationContext)
        }
    }
}
