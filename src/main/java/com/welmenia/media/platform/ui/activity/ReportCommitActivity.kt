/*
 * Screen for writing and submitting a report post. It collects text of up to 500 characters, an
 * optional topic chosen in TopicChooseActivity, an optional location, an anonymous switch and
 * images held by imagePreview. The text watcher and the topic result both call
 * monitorCommitEnable, so the submit button is enabled only while the content is non-empty.
 * Submitting shows a wait dialog and passes the current field values to viewModel.publish.
 * resultLiveData then dismisses the dialog and closes the page on success. Image picks come back
 * through onActivityResult into the preview, which is released in onDestroy.
 */
package com.welmenia.media.platform.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.nestedScrollingEnabled
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.platform.R
import com.welmenia.media.platform.commitViewEnable
import com.welmenia.media.platform.viewmodels.CommitViewModel
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.imageTintListCompat
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.ui.dialog.ExplainDialog
import com.welmenia.media.style.utils.SystemSettingsContent
import com.welmenia.media.style.utils.annotations.PageTypeWhitelist
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.TenantOwner
import com.welmenia.media.platform.databinding.PlatformReportCommitBinding

@PageTypeWhitelist
class ReportCommitActivity : BaseActivity(R.layout.platform_report_commit) {
    private val binding by viewBinding<PlatformReportCommitBinding>()
    private val viewModel by viewModels<CommitViewModel>()
    /**
     * Stays null until a topic is picked and goes back to null when ivClear is tapped. It is sent
     * to publish as it stands.
     */
    private var mLabelId: String? = null
    private var mLabelName: String? = null
    /**
     * Set only when both city and district are non-empty, in the form "city-district", for example
     * "CityA-DistrictB". Otherwise it stays null.
     */
    private var mLocation: String? = null
    /**
     * Location is restarted whatever the settings screen returns. If permission was granted there,
     * the new value arrives through the liveWeather observer registered in initViews.
     */
    internal val mSettingsActivityLauncher = registerForActivityResult(SystemSettingsContent()) {
        LocationManager.getInstance().startLocation(this)
    }
    private val mLabelActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled topic pick leaves the previous topic and its labels unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                mLabelId = it.data?.getStringExtra("intent_id")
                mLabelName = it.data?.getStringExtra("intent_title")
                binding.tvTopic.setTextColor(SkinTheme.colorPrimary())
                binding.tvTopic.text = "#$mLabelName#"
                binding.ivClear.isVisible = true
                binding.ivEnter.isVisible = false
                // Only the content is checked here, so choosing a topic alone never enables
                // submit.
                monitorCommitEnable()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleRoot)
        //返回
        binding.titleBar.ivBack.throttleClick {
            finish()
        }
        //标题
        binding.titleBar.tvTopTitle.text =
            if (GlobalConfig.instance.isYouXian()) R.string.str_title_report_youxian.toText()
            else R.string.txt_publish_report.toText() + GlobalConfig.instance.reportTxt
        binding.ivTopic.imageTintListCompat()
        //提交
        binding.titleBar.tvApply.commitViewEnable(false)
        initViews()
        binding.imagePreview.initView(this)
        //提交
        binding.titleBar.tvApply.throttleClick {
            DialogManager.wait(this@ReportCommitActivity, R.string.str_publishing.toText())
            // All values are read at click time, so edits made up to the tap are included.
            viewModel.publish(
                content = binding.tvContent.text.toString(),
                source = 2,
                isAnonymous = binding.anonymous.isChecked,
                localMedia = binding.imagePreview.localMedia,
                labelId = mLabelId,
                labelName = mLabelName,
                location = mLocation
            )
        }
        // On false the dialog is dismissed and the page stays open with its inputs unchanged.
        viewModel.resultLiveData.observe(this) {
            DialogManager.waitDismiss()
            if (it) finish()
        }
    }

    private fun initViews() {
        // The 500-character filter keeps the counter at or below "500/500".
        binding.tvContent.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.tvLength.text = "0/500"
        binding.tvContent.nestedScrollingEnabled()
        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    binding.tvLength.text = "${it.length}/500"
                }
                // Runs on every edit, so deleting all text disables submit again.
                monitorCommitEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //选择话题
        binding.reTopic.throttleClick {
            mLabelActivityLauncher.launch(
                Intent(
                    this@ReportCommitActivity,
                    TopicChooseActivity::class.java
                ).putExtra(
                    "intent_data",
                    "3"
                )
            )
        }
        // Restores the placeholder look without touching the submit state, since that depends only
        // on the content.
        binding.ivClear.throttleClick {
            mLabelId = null
            mLabelName = null
            binding.tvTopic.text = R.string.txt_topic.toText()
            binding.tvTopic.setTextColor(R.color.app_main_text_color_40.toColorInt())
            binding.ivClear.isVisible = false
            binding.ivEnter.isVisible = true
        }
        //位置
        val weather = TenantOwner.instance.weather
        // A cached city and district prefill the location, and in that case tvLocation gets no
        // click handler. Otherwise a tap shows the explanation dialog only when location
        // permission is missing.
        if (!weather?.city.isNullOrEmpty() && !weather?.district.isNullOrEmpty()) {
            val location = "${weather?.city}-${weather?.district}"
            binding.tvLocation.text = location
            mLocation = location
        } else {
            binding.tvLocation.throttleClick {
                if (!LocationManager.getInstance().isGrantedLocation())
                    ExplainDialog.showExplainLocation(this@ReportCommitActivity) {
                        mSettingsActivityLauncher.launch(Unit)
                    }
            }
        }
        // Registered in both cases, so a later update replaces a prefilled location. Updates
        // missing city or district are ignored.
        LocationManager.getInstance().liveWeather.observe(this) {
            if (!it.city.isNullOrEmpty() && !it.district.isNullOrEmpty()) {
                val location = "${it.city}-${it.district}"
                binding.tvLocation.text = location
                mLocation = location
            }
        }
        //匿名
        binding.anonymous.thumbTintList = ColorStateList.valueOf(Color.WHITE)
        // The track follows the checked state: the skin primary color when on and gray when off.
        binding.anonymous.trackTintList = DrawableCreator.Builder()
            .setCheckedTextColor(SkinTheme.colorPrimary())
            .setUnCheckedTextColor(R.color.color_999999.toColorInt())
            .buildTextColor()
        binding.tvRule.text = R.string.str_user_publish_tip.toText()
    }

    private fun monitorCommitEnable() {
        if (binding.tvContent.text.isNullOrEmpty()) {
            binding.titleBar.tvApply.commitViewEnable(false)
        } else {
            binding.titleBar.tvApply.commitViewEnable(true)
        }
    }

    /**
     * Every result is passed to ImagePicker. A non-null return is treated as picked media and
     * bound into the preview, and super still receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ImagePicker
            .asActivityForResult()
            .onImagePickerResult(requestCode, resultCode, data)
            ?.let { binding.imagePreview.bindAdapter(it) }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview is released after the base class has finished its own teardown.
        binding.imagePreview.destroy()
    }
}
