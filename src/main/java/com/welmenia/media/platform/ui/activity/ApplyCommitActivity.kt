/*
 * The screen collects a submission (title, body text, a phone number, an institution picked on
 * another screen, an optional topic, a location, an anonymity switch and picked images) and passes
 * it to CommitViewModel.publish. Each text change and each returned topic or institution runs
 * monitorCommitEnable, which enables the apply button only when title, body and institution text
 * are non-empty and the phone number passes a simple mobile check. Chooser screens send back
 * "intent_id" and "intent_title" extras, which are kept in fields and read at publish time. A wait
 * dialog shown on publish is dismissed when resultLiveData emits, and the screen finishes only on
 * true.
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
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.nestedScrollingEnabled
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.platform.R
import com.welmenia.media.platform.commitViewEnable
import com.welmenia.media.platform.databinding.PlatformApplyCommitBinding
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

@PageTypeWhitelist
class ApplyCommitActivity : BaseActivity(R.layout.platform_apply_commit) {

    private val binding by viewBinding<PlatformApplyCommitBinding>()
    private val viewModel by viewModels<CommitViewModel>()
    /**
     * Topic and institution ids and titles from the chooser screens; they stay null until a choice
     * returns and are passed to publish as they are.
     */
    private var mLabelId: String? = null
    private var mLabelName: String? = null
    private var mGroupId: String? = null
    private var mGroupName: String? = null
    /**
     * Stays null unless the cached weather or a later live weather update supplies both city and
     * district.
     */
    private var mLocation: String? = null

    /**
     * Restarts location whenever the user comes back from system settings, whatever the result.
     */
    val mSettingsActivityLauncher =
        registerForActivityResult(SystemSettingsContent()) {
            LocationManager.getInstance().startLocation(this)
        }


    private val mLabelActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled chooser leaves the previous topic and its display as they were.
            if (it.resultCode == Activity.RESULT_OK) {
                mLabelId = it.data?.getStringExtra("intent_id")
                mLabelName = it.data?.getStringExtra("intent_title")
                binding.tvTopic.setTextColor(SkinTheme.colorPrimary())
                binding.tvTopic.text = "#" + mLabelName + "#"
                // Swaps the arrow for the clear icon so the user can undo the chosen topic with
                // ivClear.
                binding.ivClear.visibility = View.VISIBLE
                binding.ivEnter.visibility = View.GONE
                monitorCommitEnable()
            }
        }

    private val mObjectActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mGroupId = it.data?.getStringExtra("intent_id")
                mGroupName = it.data?.getStringExtra("intent_title")
                // An empty title keeps the previous institution text, but the id and name fields
                // are still overwritten.
                if (!mGroupName.isNullOrEmpty()) {
                    binding.tvInstitution.text = mGroupName
                }
                // The institution text is one of the fields the apply button depends on.
                monitorCommitEnable()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleRoot)
        KeyboardUtils.fixAndroidBug5497(this)
        binding.titleBar.ivBack.throttleClick {
            finish()
        }
        binding.titleBar.tvTopTitle.text = R.string.txt_my_commit.toText()
        binding.ivTopic.imageTintListCompat()
        // The button starts disabled and stays so until monitorCommitEnable finds every required
        // field filled.
        binding.titleBar.tvApply.commitViewEnable(false)
        initViews()

        binding.imagePreview.initView(this)

        binding.titleBar.tvApply.throttleClick {
            val title = binding.etTitle.text.toString()
            val content = binding.tvContent.text.toString()
            val name = binding.etPhone.text.toString()
            val anonymous = binding.anonymous.isChecked
            val medias = binding.imagePreview.localMedia
            DialogManager.wait(this@ApplyCommitActivity, R.string.str_publishing.toText())
            // Text fields are read at tap time, while topic, group and location come from the
            // member fields set by the launchers and weather updates.
            viewModel.publish(
                content,
                1,
                mGroupId,
                mGroupName,
                title,
                name,
                anonymous,
                mLabelId,
                mLabelName,
                mLocation,
                medias
            )
        }

        // The wait dialog closes on either outcome, and on false the screen stays open so the form
        // can be sent again.
        viewModel.resultLiveData.observe(this) {
            DialogManager.waitDismiss()
            if (it) {
                finish()
            }
        }

    }


    private fun initViews() {
        // These limits match the "/40" and "/500" counters updated by the watchers below.
        binding.etTitle.filters = arrayOf(InputFilter.LengthFilter(40))
        binding.tvContent.filters = arrayOf(InputFilter.LengthFilter(500))

        // Set Default Text State.
        binding.tvLength.text = "0/500"
        binding.etTitle.run {
            isFocusable = true
            isFocusableInTouchMode = true
            this.requestFocus()
            //初始需要有这个滚动运动事件才能有效
            movementMethod = ScrollingMovementMethod.getInstance()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        binding.titleLengthView.text = "${it.length}/40"
                        // The counter appears only when 10 or fewer characters remain: 30
                        // characters shows "30/40", while 29 hides it.
                        binding.titleLengthView.isVisible = 40 - it.length <= 10
                    }
                    monitorCommitEnable()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        }

        binding.tvContent.nestedScrollingEnabled()
        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    binding.tvLength.text = "${it.length}/500"
                }
                monitorCommitEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                monitorCommitEnable()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // The chosen topic comes back through mLabelActivityLauncher.
        binding.reTopic.throttleClick {
            mLabelActivityLauncher.launch(
                Intent(
                    this@ApplyCommitActivity,
                    TopicChooseActivity::class.java
                ).apply {
                    this.putExtra("intent_data", "2")
                }
            )
        }
        // Clearing the topic does not rerun monitorCommitEnable, because the topic is not a
        // required field.
        binding.ivClear.throttleClick {
            mLabelId = null
            mLabelName = null
            binding.tvTopic.text = R.string.txt_topic.toText()
            binding.tvTopic.setTextColor(R.color.app_main_text_color_40.toColorInt())
            binding.ivClear.isGone = true
            binding.ivEnter.isGone = false
        }

        binding.reApply.throttleClick {
            mObjectActivityLauncher.launch(Intent(this@ApplyCommitActivity, ApplyObjectActivity::class.java))
        }

        val weather = TenantOwner.instance.weather
        // Without a cached city and district, a tap on the location acts only when permission is
        // missing: it shows an explanation, then opens settings. With both present, the cached
        // value is shown and no click handler is set.
        if (weather?.city.isNullOrEmpty() || weather?.district.isNullOrEmpty()) {
            binding.tvLocation.throttleClick {
                if (!LocationManager.getInstance().isGrantedLocation()) {
                    ExplainDialog.showExplainLocation(this@ApplyCommitActivity) {
                        mSettingsActivityLauncher.launch(Unit)
                    }
                }
            }
        } else {
            val location = "${weather?.city}-${weather?.district}"
            binding.tvLocation.text = location
            mLocation = location
        }

        // Live updates replace the current location whenever both city and district are non-empty;
        // updates with either part missing are ignored.
        LocationManager.getInstance().liveWeather.observe(this) {
            if (!it.city.isNullOrEmpty() && !it.district.isNullOrEmpty()) {
                val location = "${it.city}-${it.district}"
                binding.tvLocation.text = location
                mLocation = location
            }
        }


        binding.anonymous.run {
            thumbTintList = ColorStateList.valueOf(Color.WHITE)
            // The track colour follows the switch state: the primary skin colour when checked,
            // grey when unchecked.
            trackTintList = DrawableCreator.Builder()
                .setCheckedTextColor(SkinTheme.colorPrimary())
                .setUnCheckedTextColor(R.color.color_999999.toColorInt())
                .buildTextColor()
        }

        binding.tvRule.text = R.string.str_user_publish_tip.toText()

    }


    /**
     * For example, a title, a body and a valid phone number with empty institution text still
     * leave the button disabled.
     */
    private fun monitorCommitEnable() {
        val mobile = binding.etPhone.text.toString()
        if (binding.etTitle.text.isNullOrEmpty()
            || binding.tvContent.text.isNullOrEmpty()
            || mobile.isEmpty() || !RegexUtils.isMobileSimple(mobile)
            || binding.tvInstitution.text.isNullOrEmpty()
        ) {
            binding.titleBar.tvApply.commitViewEnable(false)
        } else {
            binding.titleBar.tvApply.commitViewEnable(true)
        }
    }


    /**
     * Images picked through ImagePicker arrive here; a non-null list goes to the preview, and
     * super still runs so other request codes get default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val medias = ImagePicker.asActivityForResult()
            .onImagePickerResult(requestCode, resultCode, data)
        if (medias != null) {
            binding.imagePreview.bindAdapter(medias)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview's own destroy runs after the superclass teardown, once the screen is
        // destroyed.
        binding.imagePreview.destroy()
    }


}
