/*
 * Shows a form for adding a delivery address or, when mOriginAddress is set, editing and deleting
 * an existing one. Four text watchers call applyCommitEnable, which dims and disables the save
 * button until every field has text. The region is held separately in mProvince, mCity and
 * mDistrict, filled from the edited address, the AddressPickerView confirmation or a location
 * result. Saving validates the inputs and calls addAddress or updateAddress on
 * MallAddressViewModel; a true value on addressLiveData closes the screen with RESULT_OK, and
 * location updates are stopped in onDestroy.
 */
package com.welmenia.media.mall.ui.activity

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.mall.R
import com.welmenia.media.mall.databinding.MallAddressBinding
import com.welmenia.media.mall.model.AddressBean
import com.welmenia.media.mall.viewmodels.MallAddressViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.style.ui.dialog.ExplainDialog
import com.welmenia.media.style.utils.SystemSettingsContent
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.widget.AddressPickerView
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.TenantOwner

/**
 * 新增/编辑收货地址
 */
class AddressActivity : BaseActivity(R.layout.mall_address), AddressPickerView.OnAddressPickerSureListener {

    private val binding by viewBinding<MallAddressBinding>()
    private val viewModel: MallAddressViewModel by viewModels()

    /**
     * Region parts kept apart from etLocation's display text; save reads these rather than the
     * text and requires all three to be non-empty.
     */
    private var mProvince: String? = null
    private var mCity: String? = null
    private var mDistrict: String? = null
    /**
     * When non-null, the screen works in edit mode: fields are prefilled, delete is shown,
     * location results are ignored and save calls updateAddress with this address's id.
     */
    @JvmField
    var mOriginAddress: AddressBean? = null

    // 注册 ActivityResultLauncher 用于处理设置界面的返回
    internal val mSettingsActivityLauncher =
        registerForActivityResult(SystemSettingsContent()) {
            // 从设置返回后重新开始定位
            LocationManager.getInstance().startLocation(this)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        // The prefill and the delete button depend on mOriginAddress at this moment; a later
        // assignment would still change save and location handling but not the prefilled fields.
        initViews()
    }

    private fun initViews() {
        with(binding) {
            // 收件人姓名输入监听
            etReceiverName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Each of the four watchers recomputes the save button state on every change,
                    // including the programmatic setText calls below.
                    applyCommitEnable()
                }
            })

            // 手机号输入监听
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    applyCommitEnable()
                }
            })

            // 所在地区输入框监听
            etLocation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // etLocation is also filled by setText from the picker, the edited address and
                    // location results, so the button updates without any typing.
                    applyCommitEnable()
                }
            })

            // 详细地址输入框监听
            etAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    applyCommitEnable()
                }
            })

            // 返回按钮
            ivBack.throttleClick {
                finish()
            }

            // The picker's confirmed province, city and district arrive in this activity's
            // onSureClick.
            apvAddress.setOnAddressPickerSure(this@AddressActivity)

            // 设置默认开关
            defaultView.thumbTintList = ColorStateList.valueOf(Color.WHITE)
            // The switch track takes the skin's primary colour when checked and the color_999999
            // resource otherwise.
            defaultView.trackTintList = DrawableCreator.Builder()
                .setCheckedTextColor(SkinTheme.colorPrimary())
                .setUnCheckedTextColor(R.color.color_999999.toColorInt())
                .buildTextColor()

            // 编辑模式：填充原始数据
            mOriginAddress?.let { address ->
                etReceiverName.setText(address.receiverName)
                etPhone.setText(address.receiverPhone)
                // The original region fills the region fields too, so an unchanged region saves.
                mProvince = address.receiverProvince
                mCity = address.receiverCity
                mDistrict = address.receiverRegion
                // Same "province | city | district" format as the picker and location paths, which
                // leaves etLocation non-empty so the save button can enable.
                etLocation.setText("${address.receiverProvince} | ${address.receiverCity} | ${address.receiverRegion}")
                etAddress.setText(address.receiverAddress)
                defaultView.isChecked = address.isDefault
                tvDelete.isVisible = true
                tvTitle.setText(R.string.txt_modify_address.toText())

                tvDelete.throttleClick {
                    // Nothing here waits on the delete; the screen closes only through the
                    // addressLiveData observer or back navigation.
                    viewModel.deleteAddress(address.id)
                }
            }

            // Needed for add mode, where no setText has run yet, so the button starts dimmed and
            // unclickable.
            applyCommitEnable()

            // 监听位置获取; an address being edited keeps its own region
            LocationManager.getInstance().liveWeather.observe(this@AddressActivity) { weather ->
                if (mOriginAddress != null) return@observe
                // Each new location result replaces any region picked earlier, both the three
                // parts and the displayed text.
                mProvince = weather.province
                mCity = weather.city
                mDistrict = weather.district
                etLocation.setText("${weather.province} | ${weather.city} | ${weather.district}")
            }

            // 检查是否已有位置信息
            TenantOwner.instance.weather?.let { cachedWeather ->
                if (mOriginAddress != null) return@let
                // In edit mode the let block returns Unit early, which is non-null, so the run
                // branch below is skipped as well; in add mode a cached location fills the region
                // at once.
                mProvince = cachedWeather.province
                mCity = cachedWeather.city
                mDistrict = cachedWeather.district
                etLocation.setText("$mProvince | $mCity | $mDistrict")
            } ?: run {
                // 获取当前定位
                tvLocation.throttleClick {
                    // Reached only when no cached location exists; with permission missing, the
                    // dialog's confirm opens system settings, and mSettingsActivityLauncher
                    // restarts location on return.
                    if (!LocationManager.getInstance().isGrantedLocation()) {
                        // 显示警告框，再决策
                        ExplainDialog.showExplainLocation(this@AddressActivity) {
                            // 启动设置界面
                            mSettingsActivityLauncher.launch(Unit)
                        }
                    }
                }
            }

            // 点击地址输入框显示选择器
            etLocation.throttleClick {
                // Same toggle as the mask, so a tap on the field opens the picker and a tap on the
                // mask closes it without changing the region.
                toggleAddressPicker()
            }

            // 点击遮罩关闭选择器
            pickerRoot.throttleClick {
                toggleAddressPicker()
            }

            // 保存按钮
            btnSave.throttleClick {
                val name = etReceiverName.text.toString()
                val phone = etPhone.text.toString()
                val address = etAddress.text.toString()
                val isDefault = defaultView.isChecked

                // 验证输入
                when {
                    // Checks run in order and stop at the first failure, e.g. name "Li" with phone
                    // "123" passes the first two and fails isMobileSimple.
                    name.isEmpty() -> {
                        toast(R.string.txt_address_name_not_null.toText())
                        return@throttleClick
                    }
                    phone.isEmpty() -> {
                        toast(R.string.txt_address_phone_not_null.toText())
                        return@throttleClick
                    }
                    !RegexUtils.isMobileSimple(phone) -> {
                        toast(R.string.please_input_valued_phone.toText())
                        return@throttleClick
                    }
                }

                // Province, city and district are checked here rather than the location field's
                // text, because only the edited address, a picker confirmation or a location
                // result fills these fields.
                if (mProvince.isNullOrEmpty() || mCity.isNullOrEmpty() || mDistrict.isNullOrEmpty()) {
                    // After this check the three region fields are known non-empty, which is what
                    // the non-null assertions in both calls below rely on.
                    toast(R.string.txt_address_location_not_null.toText())
                    return@throttleClick
                }

                // The detail address is checked after the region, so a missing region is reported
                // first.
                if (address.isEmpty()) {
                    toast(R.string.txt_address_address_not_null.toText())
                    return@throttleClick
                }

                // 编辑模式或添加模式
                mOriginAddress?.let { originAddress ->
                    // 编辑
                    viewModel.updateAddress(
                        addressId = originAddress.id,
                        isDefault = isDefault,
                        receiverAddress = address,
                        receiverCity = mCity!!,
                        receiverName = name,
                        receiverPhone = phone,
                        receiverProvince = mProvince!!,
                        receiverRegion = mDistrict!!,
                    )
                } ?: run {
                    // 添加
                    viewModel.addAddress(
                        isDefault = isDefault,
                        receiverAddress = address,
                        receiverCity = mCity!!,
                        receiverName = name,
                        receiverPhone = phone,
                        receiverProvince = mProvince!!,
                        receiverRegion = mDistrict!!
                    )
                }
            }

            // 监听操作结果
            viewModel.addressLiveData.observe(this@AddressActivity) { result ->
                if (result) {
                    // Only a true result acts; a false one leaves the form open with the user's
                    // input.
                    ToastUtils.showShort(R.string.mall_operate_success.toText())
                    // RESULT_OK tells the launching screen that the operation succeeded.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * 显示/隐藏地址选择器
     */
    private fun toggleAddressPicker() {
        // Flips visibility, so the same call both opens and closes the picker.
        binding.pickerRoot.isVisible = !binding.pickerRoot.isVisible
    }

    /**
     * 更新提交按钮状态
     */
    private fun applyCommitEnable() {
        with(binding) {
            // Uses the field texts, not the stored region parts; the save handler checks those
            // separately.
            if (etReceiverName.text.isNullOrEmpty() ||
                etPhone.text.isNullOrEmpty() ||
                etLocation.text.isNullOrEmpty() ||
                etAddress.text.isNullOrEmpty()) {
                // Dimmed to 0.37 alpha and not clickable while any field is empty, e.g. three
                // filled fields with an empty detail address keep it disabled.
                btnSave.drawableBackground(alpha = 0.37f)
                btnSave.isClickable = false
            } else {
                btnSave.drawableBackground()
                btnSave.isClickable = true
            }
        }
    }

    /**
     * 地址选择确认回调
     */
    override fun onSureClick(province: String, city: String, district: String) {
        // Confirmed parts replace any location-derived region; the setText that follows triggers
        // applyCommitEnable through etLocation's watcher.
        mProvince = province
        mCity = city
        mDistrict = district
        binding.etLocation.setText("$province | $city | $district")
        // Toggling here closes the picker once a region is confirmed.
        toggleAddressPicker()
    }

    override fun onBackPressed() {
        // Back first closes an open picker, and only a second back leaves the screen.
        if (binding.pickerRoot.isVisible) {
            binding.pickerRoot.isVisible = false
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates when the screen is destroyed, whether or not this screen started
        // them.
        LocationManager.getInstance().stopLocation()
    }
}
