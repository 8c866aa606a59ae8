/*
 * Hosts one bottom-tab page: it picks a child fragment from the tab model's subType, places it in
 * the container, and, when the tab asks for a top search bar, sets up the title bar and its click
 * actions. The tab model must be set before lazyInit runs, because the child fragment, the bar
 * style and every callback are read from it then. The scan action asks for camera permission
 * through that child fragment's context. After the UI is built, the newspaper state flow from the
 * view model is collected.
 */
package com.welmenia.media.news.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.getStatusBarAndTitleHeight
import com.welmenia.media.extensions.setSystemPadding
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.LanguageUse
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsFragmentMainBinding
import com.welmenia.media.news.ui.generateTypeFragment
import com.welmenia.media.news.ui.topStyleToLayout
import com.welmenia.media.news.viewmodels.MainViewModel
import com.welmenia.media.provider.platform.startPlatformPublish
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.style.ui.activity.ScanActivity
import com.welmenia.media.style.ui.dialog.ExplainDialog
import com.welmenia.media.style.utils.SwitchTenantHelper
import com.welmenia.media.style.utils.SystemSettingsContent
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.style.utils.tracker.annotations.ColumnWhitelist
import com.welmenia.media.style.widget.titlebar.bindLayout
import com.welmenia.media.theme.SkinTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@PageTypeWhitelist
@ColumnWhitelist
class MainFragment : BaseLazyFragment(R.layout.news_fragment_main) {
    /**
     * Set from outside before lazyInit. If it is null, the subType falls back to "1" and the whole
     * bar block is skipped, so neither branch sets the visibility of the title bar or the top
     * image.
     */
    @JvmField
    var tabModel: BottomTabModel? = null
    private val binding: NewsFragmentMainBinding by viewBinding(bindingMethod = NewsFragmentMainBinding::bind)
    private val viewModel: MainViewModel by viewModels()

    /**
     * Result launchers must be registered before the fragment is started, so both are made as
     * field initializers. When the user returns from the settings page, location starts again
     * whatever the result was.
     */
    private val mSettingsActivityLauncher =
        registerForActivityResult(SystemSettingsContent()) {
            LocationManager.getInstance().startLocation(requireContext())
        }

    private val mScanActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled scan is ignored. A returned value that is not a URL only shows a toast.
            if (it.resultCode == Activity.RESULT_OK) {
                val result = it.data?.getStringExtra("result_data")
                if (RegexUtils.isURL(result)) {
                    startContainerActivity(result)
                } else {
                    ToastUtils.showLong(R.string.str_scan_result_unable_resolve)
                }
            }
        }

    /**
     * Left empty because all setup waits for lazyInit, which runs when the page is first shown.
     */
    override fun init() {

    }

    override fun lazyInit() {
        val type = tabModel?.subType ?: "1"
        val f = generateTypeFragment(type, tabModel?.jumpId, tabModel?.jumpUrl, tabModel?.title)
        // The child fragment is added before the bar is bound, so it exists by the time the scan
        // callback reads its context.
        FragmentUtils.replace(childFragmentManager, f, R.id.container)

        // apply returns the bar layout itself, so system padding is added in both branches and
        // also when the tab model is null.
        binding.barLayout.apply {
            tabModel?.run {
                if (isTopSearch) {
                    binding.titleBar.visibility = View.VISIBLE
                    binding.topImage.visibility = View.VISIBLE
                    // The top style is turned into a layout and set on the title bar before
                    // bindLayout attaches the actions to it.
                    binding.titleBar.setView(topStyle.topStyleToLayout())
                    binding.titleBar.bindLayout(
                        fragment = this@MainFragment,
                        customStyle,
                        customEntity,
                    ) {
                        onSearch(searchAction())
                        onAccount(accountAction())
                        onNewsPaper(newsPaperAction(this@MainFragment))
                        onLocation(locationAction())
                        onWeather {
                            val locationManager = LocationManager.getInstance()
                            // If location is already granted, tapping weather does nothing here.
                            // Otherwise an explain dialog leads to system settings, and the
                            // settings launcher restarts location on return.
                            if (!locationManager.isGrantedLocation()) {
                                ExplainDialog.showExplainLocation(requireActivity()) {
                                    mSettingsActivityLauncher.launch(Unit)
                                }
                            }
                        }
                        onPublish(publishAction(this@MainFragment))
                        onScan {
                            // The permission request is bound to the hosted child fragment's context
                            requestPermission("camera") {
                                cxt = f.requireContext()
                                explain = true
                                onGranted {
                                    mScanActivityLauncher.launch(Intent(requireContext(), ScanActivity::class.java))
                                }
                            }
                        }
                        onLanguageChange { lan ->
                            SwitchTenantHelper.changeTenant(
                                requireContext(),
                                when (lan) {
                                    LanguageUse.TO_TIBETAN -> "YTMyMDA="
                                    LanguageUse.TO_CHINESE -> GlobalConfig.instance.globalConfigOf().tenant
                                },
                            )
                        }
                    }
                    // The top image takes the skin background and is sized to the status bar plus
                    // the title height, so the background spans both.
                    SkinTheme.setLayoutTopBackground(binding.topImage, binding.barLayout)
                    binding.topImage.updateLayoutParams {
                        height = requireContext().getStatusBarAndTitleHeight()
                    }
                } else {
                    binding.titleBar.visibility = View.GONE
                    binding.topImage.visibility = View.GONE
                    // Tabs without a search bar show only the app's default main color behind the
                    // system padding.
                    binding.barLayout.setBackgroundColor(R.color.app_def_main_color.toColorInt())
                }
            }
        }.setSystemPadding()
        // Runs last, so the collector's handling starts only after the child fragment and the bar
        // exist.
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            // With collectLatest, a new newspaper state cancels any handling still running for the
            // previous one. The collection is tied to the fragment's lifecycle scope.
            viewModel.newsPaperStateFlow.collectLatest(newsPaperStateCollector())
        }
    }

    /**
     * Only types 1 to 3 open a publish page, after sign-in: the appeal form, the report form, and
     * the form that the platform tab's publish opens on its social tab. Any other value does nothing.
     */
    fun startPublish(type: Int) {
        when (type) {
            1, 2, 3 -> requireActivity().startPlatformPublish(type)
        }
    }

    /**
     * Back presses are handed to the child fragments, and their result decides whether this page
     * consumes the press.
     */
    override fun onBackClick(): Boolean {
        return FragmentUtils.dispatchBackPress(childFragmentManager)
    }
}
