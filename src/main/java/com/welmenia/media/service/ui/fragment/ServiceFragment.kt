/*
 * Builds a service screen that fills itself on first lazy init: view-model live data drives the
 * state layout (loading, error, empty, content) and the adapter, and both the state layout's retry
 * and pull-to-refresh call viewModel.refresh(). Service-record events from the event bus either
 * update the existing recent-use group or insert one at the top. Weather is shown first from the
 * tenant's cached value, then from the location manager's live updates. Header colours and the
 * stretch mediator are applied last, after the views they style are bound.
 */
package com.welmenia.media.service.ui.fragment

import android.graphics.Color
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.base.BaseLazyFragment
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.setSystemPadding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.model.WeatherLiveModel
import com.welmenia.media.service.R
import com.welmenia.media.service.ServiceHelper
import com.welmenia.media.service.databinding.ServiceMainFragmentBinding
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.service.model.ServiceItemModel
import com.welmenia.media.service.ui.adapter.ServiceAdapter
import com.welmenia.media.service.viewmodels.ServiceMainViewModel
import com.welmenia.media.style.ui.dialog.ExplainDialog
import com.welmenia.media.style.utils.SystemSettingsContent
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.utils.tracker.annotations.ColumnWhitelist
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.RefreshLayoutMediator
import com.welmenia.media.utils.TenantOwner
import com.welmenia.media.widget.decoration.MainItemDecoration

@PageTypeWhitelist
@ColumnWhitelist
class ServiceFragment : BaseLazyFragment(R.layout.service_main_fragment) {
    private val binding: ServiceMainFragmentBinding by viewBinding()
    private val viewModel: ServiceMainViewModel by viewModels()

    /**
     * 为 1 时显示并处理标题栏
     */
    @JvmField
    var mPageOrigin = 1
    /**
     * One adapter per fragment, shared by the list observer and the record-event handler.
     */
    private val mAdapter: ServiceAdapter by lazy { ServiceAdapter() }

    override fun lazyInit() {
        // With any other origin value, toolbar styling and system padding are skipped, and
        // stretching() later passes null toolbar and title to the mediator.
        if (mPageOrigin == 1) {
            showTitleBarTransparentDarkFontCompat(binding.toolbar)
            binding.rootView.setSystemPadding()
        }
        //状态布局刷新
        binding.stateLayout.onRefresh {
            viewModel.refresh()
        }.showLoading()
        //服务列表刷新
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { binding.stateLayout.showError() }
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { binding.stateLayout.showEmpty() }
        // Ends the pull-to-refresh animation whichever path triggered the refresh.
        viewModel.finishRefreshLoadMoreLiveData.observe(this) { binding.refreshLayout.finishRefresh() }

        binding.recyclerView.addItemDecoration(MainItemDecoration(4f.dp2px().toInt()))
        binding.recyclerView.adapter = mAdapter
        // Each new list switches the state layout to content before replacing the data, so a
        // screen left in error or empty recovers on the next successful load.
        viewModel.serviceListLiveData.observe(viewLifecycleOwner) {
            binding.stateLayout.showContent()
            mAdapter.setList(it)
        }
        LiveEventBus.get("ADD_SERVICE_RECORD", ServiceItemModel::class.java).observe(viewLifecycleOwner) {
            // The record is stored first so that serviceRecord, read below, already contains it.
            ServiceHelper.instance.putServiceRecord(it)
            // The else branch inserts the recent-use group at position 0, which is why only item 0
            // is redrawn when the group already exists.
            if (mAdapter.data.any { it.isRecord }) {
                mAdapter.data.forEach { data ->
                    if (data.isRecord) {
                        data.serviceEntityList = ServiceHelper.instance.serviceRecord
                    }
                }
                mAdapter.notifyItemChanged(0)
            } else {
                val model = ServiceDataModel(R.string.txt_recent_use.toText(), ServiceHelper.instance.serviceRecord)
                mAdapter.addData(0, model)
            }
        }

        // Cached weather fills the header at once, and later live emissions overwrite it.
        TenantOwner.instance.weather?.let {
            viewWeather(it)
        }
        LocationManager.getInstance().liveWeather.observe(viewLifecycleOwner) { viewWeather(it) }

        binding.weatherRoot.throttleClick {
            // When location is already granted, the tap does nothing.
            if (!LocationManager.getInstance().isGrantedLocation()) {
                ExplainDialog.showExplainLocation(requireContext()) {
                    mSettingsActivityLauncher.launch(Unit)
                }
            }
        }

        stretching()
    }

    override fun init() {
    }

    private fun viewWeather(weatherLive: WeatherLiveModel) {
        // An empty city leaves the previous location text; otherwise the text is city and district
        // joined by a hyphen, so "X" and "Y" give "X-Y".
        if (!weatherLive.city.isNullOrEmpty()) {
            binding.tvLocation.text = (weatherLive.city + "-" + weatherLive.district)
        }
        weatherLive.apply {
            // Wind details are only replaced when a wind direction exists, while temperature,
            // weather and title below are always overwritten.
            if (!windDirection.isNullOrEmpty()) {
                binding.tvWeatherInfo.text =
                    String.format(
                        R.string.service_str_weather_detail.toText(),
                        windDirection,
                        windPower,
                        humidity
                    )
            }
        }
        binding.tvDegree.text = weatherLive.temperature
        binding.tvWeather.text = weatherLive.weather
        binding.titleView.text = String.format(
            R.string.service_str_weather_temperature.toText(),
            weatherLive.temperature,
            weatherLive.weather
        )
    }

    /**
     * 拉伸
     */
    private fun stretching() {
        SkinTheme.setServiceTopBackground(binding.ivHeader)
        val color = SkinTheme.serviceFontColor()
        binding.tvDegree.setTextColor(color)
        binding.tvUnit.setTextColor(color)
        binding.tvWeather.setTextColor(color)
        binding.tvLocation.setTextColor(color)
        binding.tvWeatherInfo.setTextColor(color)
        // Background mode 2 uses the white position icon, and every other mode uses the black one.
        binding.locationIcon.setImageResource(
            if (SkinTheme.serviceBackgroundMode() == 2) R.mipmap.icon_com_position_white_24 else R.mipmap.icon_com_position_facet_black_24
        )

        // Toolbar and title are handed to the mediator only when mPageOrigin is 1, matching the
        // title-bar handling in lazyInit().
        RefreshLayoutMediator(
            binding.refreshLayout,
            binding.scrollView,
            binding.ivHeader,
            if (mPageOrigin == 1) binding.toolbar else null,
            if (mPageOrigin == 1) binding.titleView else null,
            R.color.white.toColorInt()
        ).stretching { }
        // The title starts fully transparent and the toolbar background clear once the mediator is
        // set up.
        binding.titleView.alpha = 0f
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 打开系统设置，返回后开始定位
     */
    val mSettingsActivityLauncher = registerForActivityResult(SystemSettingsContent()) {
        // Location starts whenever the settings screen returns, because the result value is not
        // checked.
        LocationManager.getInstance().startLocation(requireContext())
    }
}
