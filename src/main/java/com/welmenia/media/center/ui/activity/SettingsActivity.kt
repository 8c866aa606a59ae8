/*
 * Runs the account settings screen, which shows logout, account cancellation, third-party account,
 * phone, password, cache and about rows. onCreate wires every row once through clickItem. onResume
 * re-reads the login state and the third-party binding state, so those rows follow changes made
 * while the screen was hidden. Each third-party row checks UserSaved when tapped. A bound account
 * gets an unbind confirmation dialog, and an unbound one starts a third-party login whose result
 * goes to a collector. checkThirdStatus is public so that flow collectors holding this activity
 * can refresh the labels after a bind.
 */
package com.welmenia.media.center.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.tools.PictureFileUtils
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivitySettingsBinding
import com.welmenia.media.coroutines.onClick
import com.welmenia.media.coroutines.onLongClick
import com.welmenia.media.extensions.longToast
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.share.thirdLoginWithName
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.tracker.AttModel
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.utils.FileSizeUtils
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.UserSaved
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import kotlin.LazyThreadSafetyMode

@PageTypeWhitelist
@PageWhitelist
class SettingsActivity : BaseActivity(R.layout.center_activity_settings) {

    // Binds the layout that BaseActivity inflates from the constructor's layout id
    val binding: CenterActivitySettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The root is the first child of android.R.id.content, so it must exist before the first
        // access, which happens after super.onCreate. NONE skips locking, so read this only from
        // the main thread.
        CenterActivitySettingsBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_settings.toText())

        clickItem()
    }

    /**
     * Visibility is set again here because the login state can change after clickItem ran, for
     * example through a withLogin flow.
     */
    override fun onResume() {
        super.onResume()
        checkThirdStatus()
        binding.logout.isVisible = UserSaved.isLogin()
        binding.cancellation.isVisible = UserSaved.isLogin()
    }

    /**
     * Called once from onCreate. The handlers read UserSaved when they are clicked, not when they
     * are set up, so they stay current without being re-registered.
     */
    private fun clickItem() {

        binding.logout.isVisible = UserSaved.isLogin()

        binding.logout.throttleClick {
            DialogManager.showMessageDialog(
                this@SettingsActivity,
                R.string.center_logout_confirm.toText(),
                positiveAction = LogoutAction(this@SettingsActivity)
            )
        }

        binding.cancellation.isVisible = UserSaved.isLogin()
        binding.cancellation.throttleClick {
            withLogin(CancellationAction)
        }

        binding.accountSettingsRoot.throttleClick {
            withLogin(AccountSettingsAction)
        }

        binding.wxSettingsRoot.throttleClick {

            // The bind check happens on each tap, so the row toggles between the unbind dialog and
            // the login flow as the saved state changes.
            if (UserSaved.isThirdBind("weixin")) {
                DialogManager.showMessageDialog(
                    this@SettingsActivity,
                    R.string.center_unbind_wechat_confirm.toText(),
                    positiveAction = UnbindWechatAction(this@SettingsActivity)
                )
            } else {
                thirdLoginWithName(
                    name = Wechat.NAME,
                    collector = WechatLoginAction(this@SettingsActivity)
                )
            }
        }

        // The QQ row appears only when the global config enables QQ auth. The Weibo row follows
        // the same rule with its own flag.
        binding.qqSettingsRoot.isVisible = GlobalConfig.instance.isAuthQQ
        binding.qqSettingsRoot.throttleClick {
            if (UserSaved.isThirdBind("qq")) {
                DialogManager.showMessageDialog(
                    this@SettingsActivity,
                    R.string.center_unbind_qq_confirm.toText(),
                    positiveAction = UnbindQqAction(this@SettingsActivity)
                )
            } else {
                thirdLoginWithName(
                    name = QQ.NAME,
                    collector = QqLoginAction(this@SettingsActivity)
                )
            }
        }

        binding.wbSettingsRoot.isVisible = GlobalConfig.instance.isAuthWeibo
        binding.wbSettingsRoot.throttleClick {
            if (UserSaved.isThirdBind("weibo")) {
                DialogManager.showMessageDialog(
                    this@SettingsActivity,
                    R.string.center_unbind_weibo_confirm.toText(),
                    positiveAction = UnbindWeiboAction(this@SettingsActivity)
                )
            } else {
                thirdLoginWithName(
                    name = SinaWeibo.NAME,
                    collector = WeiboLoginAction(this@SettingsActivity)
                )
            }
        }

        binding.changePhoneSettingsRoot.throttleClick {
            withLogin(ChangePhoneAction)
        }

        binding.passwordSettingsRoot.throttleClick {
            withLogin(ChangePasswordAction)
        }

        // The figure is the combined size of three cache directories. It is measured once at
        // creation and is not re-measured on resume.
        binding.cacheSizeTv.text =
            FileSizeUtils.getMultipleDirSize(
                StorageUtils.dataImageCachePath,
                StorageUtils.dataImageManagerDiskCachePath,
                StorageUtils.privateCachePath
            )

        binding.cacheSettingsRoot.throttleClick {
            // && short-circuits. If one delete fails, the later directories are not attempted, and
            // the picture cache cleanup, label reset and toast are all skipped.
            if (FileUtils.deleteAllInDir(StorageUtils.privateCachePath)
                && FileUtils.deleteAllInDir(StorageUtils.dataImageCachePath)
                && FileUtils.deleteAllInDir(StorageUtils.dataImageManagerDiskCachePath)
            ) {
                //删除图库相关的缓存
                PictureFileUtils.deleteAllCacheDirFile(this@SettingsActivity)
                // The label is set to zero directly rather than measured again, so it assumes all
                // three directories are now empty.
                binding.cacheSizeTv.text = "0B"
                R.string.center_clear_success.toText().longToast()
            }
        }

        binding.aboutSettingsRoot.onClick(click = AboutClickAction())
        binding.aboutSettingsRoot.onLongClick(longClick = AboutLongClickAction())
    }

    /**
     * Only bound entries are written, with the "bound" text. An entry that is not bound leaves its
     * label with whatever text it already had. A null userInfo or an empty list changes nothing.
     */
    fun checkThirdStatus() {
        if(UserSaved.userInfo!=null){
            UserSaved.userInfo?.thirdPartyInfo?.let {
                if (it.isNotEmpty()) {
                    val boundText = getString(R.string.center_bind)
                    // Example: [qq bound, weibo not bound] sets only bindQQ and sends one tracker
                    // update. A repeated openType would set its label and send a tracker update
                    // once per occurrence.
                    UserSaved.userInfo?.thirdPartyInfo?.forEach { thirdInfo ->
                        when {
                            thirdInfo.openType == "qq" && thirdInfo.isBinding -> {
                                binding.bindQQ.text = boundText
                                StatisticsManager.instance.trackerUserUpdate(listOf(AttModel.QQ(boundText)))
                            }
                            thirdInfo.openType == "weixin" && thirdInfo.isBinding -> {
                                binding.bindWX.text = boundText
                                StatisticsManager.instance.trackerUserUpdate(listOf(AttModel.WX(boundText)))
                            }
                            thirdInfo.openType == "weibo" && thirdInfo.isBinding -> {
                                binding.bindWB.text = boundText
                                StatisticsManager.instance.trackerUserUpdate(listOf(AttModel.Weibo(boundText)))
                            }
                        }
                    }

                }
            }
        }
    }
}
