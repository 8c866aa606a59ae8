/*
 * Lets the user edit nickname, gender and avatar, then sends them through
 * ModifyUserInfoViewModel.updateUserDetail. A picked image goes through mPickerResultLauncher and
 * is uploaded. UploadedAvatarHandler then stores the returned url in mSelectedImageUploadAvatar,
 * which the submit button reads. With no selected avatar, the saved avatar is reused, or a gender
 * default bitmap is saved to disk and uploaded first. A wait dialog opens before the update and
 * closes when resultLiveData emits, and a true result finishes the activity.
 */
package com.welmenia.media.center.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityModifyUserInfoBinding
import com.welmenia.media.center.viewmodels.Injector
import com.welmenia.media.center.viewmodels.viewmodel.ModifyUserInfoViewModel
import com.welmenia.media.coroutines.onCheckedChange
import com.welmenia.media.extensions.setCompoundDrawableStart
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.style.extensions.tintCheckedDrawable
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.UserSaved
import com.welmenia.media.utils.saveBitmapToDir
import com.welmenia.media.utils.upload.upload

class ModifyUserInfoActivity : BaseActivity(R.layout.center_activity_modify_user_info) {

    internal val binding by viewBinding<CenterActivityModifyUserInfoBinding>()

    private val viewModel by viewModels<ModifyUserInfoViewModel>{Injector.provideModifyUserInfoModelFactory(this)}

    private val mMaleDrawable = tintCheckedDrawable(
        R.mipmap.icon_login_sel_gender_16,
        R.mipmap.icon_login_unsel_16
    )

    private val mFemaleDrawable = tintCheckedDrawable(
        R.mipmap.icon_login_sel_gender_16,
        R.mipmap.icon_login_unsel_16
    )

    /**
     * 选择指定的头像
     */
    internal var mSelectedImageUploadAvatar: String? = null

    /**
     * Handles camera or gallery crop results. Only the first selected item is converted to a real
     * path and uploaded; a cancelled result or an empty selection does nothing.
     */
    internal val mPickerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selected = PictureSelector.obtainMultipleResult(result.data)
            selected?.firstOrNull()?.let {
                val selectedImage = PathUtils.realAbsolutePath(it)
                lifecycleScope.upload(
                    arrayOf(selectedImage)
                ) {
                    // On upload success the handler replaces the preview and sets
                    // mSelectedImageUploadAvatar on the UI thread.
                    onSuccess(UploadedAvatarHandler(this@ModifyUserInfoActivity))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        setTitleCompat(binding.titleBar.titleView, R.string.center_edit_profile.toText())
        binding.etNikeName.setText(UserSaved.nickName)
        // Puts the cursor after the prefilled nickname, or at 0 when the text is null.
        binding.etNikeName.setSelection(binding.etNikeName.text?.length ?: 0)

        // Seeds the selection from the saved avatar so an unchanged profile resubmits it instead
        // of uploading a default image.
        mSelectedImageUploadAvatar = PathUtils.absolutePath(UserSaved.avatar)
        imageLoaderOf().loadImage(
            binding.ivHead,
            UserSaved.avatar,
            R.mipmap.pic_login_avatar_def_b,
            R.mipmap.pic_login_avatar_def_b
        )


        // Runs after mSelectedImageUploadAvatar is set because its listener reads that field. The
        // initial check() happens before the listener is attached, so it does not reload the
        // preview.
        createRadioGroup()
        KeyboardUtils.showSoftInput(binding.etNikeName)
        binding.btNext.drawableBackground()
        binding.etNikeName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    // At 0.37 alpha the button only looks disabled; the click handler still
                    // rejects an empty nickname itself.
                    binding.btNext.drawableBackground(alpha = 0.37f)
                } else {
                    binding.btNext.drawableBackground()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.rePicChoose.throttleClick {
            selectionImage()
        }
        binding.btNext.throttleClick {
            val nickName = binding.etNikeName.text.toString()
            if (nickName.isEmpty()) {
                ToastUtils.showShort(R.string.txt_nickname_null)
                return@throttleClick
            }
            // Counts UTF-16 chars, so "ab" passes while a 1-char or 11-char name is rejected.
            if (nickName.length < 2 || nickName.length > 10) {

                ToastUtils.showShort(R.string.txt_nickname_tips)
                return@throttleClick
            }
            // checkedRadioButtonId is -1 when nothing is checked, so the <= 0 test catches an
            // unselected gender.
            if (binding.rgSex.checkedRadioButtonId <= 0) {
                ToastUtils.showShort(R.string.txt_select_gender)
                return@throttleClick
            }


            //check selection avatar
            mSelectedImageUploadAvatar?.takeIf { it.isNotEmpty() }?.also {
                updateUserInfo(it, nickName)
            } ?: run {
                // Without a selected avatar the url arrives asynchronously, and a null url skips
                // the update with no message.
                uploadDefaultAvatar { picUrl ->
                    picUrl?.let { updateUserInfo(it, nickName) }
                }
            }

        }

        // A false result keeps the screen open but still closes the wait dialog opened in
        // updateUserInfo.
        viewModel.resultLiveData.observe(this){
            if (it) {
                finish()
            }
            DialogManager.waitDismiss()
        }

    }

    private fun createRadioGroup() {
        binding.btn0.setCompoundDrawableStart(mMaleDrawable)
        binding.btn1.setCompoundDrawableStart(mFemaleDrawable)
        // Compares against the localized female string, so any other saved value, including null,
        // selects male.
        if(UserSaved.sex == R.string.center_female.toText()){
            binding.rgSex.check(R.id.btn_1)
        }else{
            binding.rgSex.check(R.id.btn_0)
        }
        //only default avatar
        binding.rgSex.onCheckedChange { _, checkedId ->
            val selectedImage = mSelectedImageUploadAvatar
            // Only swaps in the gender default while no avatar is selected, so a chosen photo is
            // never overwritten.
            if (selectedImage.isNullOrEmpty()) {
                imageLoaderOf().loadImage(
                    binding.ivHead,
                    when (checkedId) {
                        R.id.btn_1 -> {
                            R.mipmap.pic_login_avatar_def_g
                        }
                        else -> {
                            R.mipmap.pic_login_avatar_def_b
                        }
                    }
                )
            }
        }
    }

    /**
     * The wait dialog shown here is dismissed only by the resultLiveData observer in onCreate.
     */
    internal fun updateUserInfo(avatar: String, nickName: String) {
        DialogManager.wait(this,
            R.string.center_wait_while_modifying.toText())
        viewModel.updateUserDetail(
            avatar = avatar,
            nickName = nickName,
            sex = getSex()
        )
    }

    /**
     * Any state other than btn0 checked, including none checked, maps to the female string.
     */
    private fun getSex(): String {
        return if (binding.btn0.isChecked) {
            R.string.center_male.toText()
        } else {
            R.string.center_female.toText()
        }

    }

    /**
     * Passes the saved avatar when it is non-empty. Otherwise it saves the gender default bitmap
     * under "head", uploads it and passes the first url, or null. If saving fails, or the upload
     * does not reach onSuccess, block is never called.
     */
    private fun uploadDefaultAvatar(block: (picUrl: String?) -> Unit) {
        UserSaved.avatarOrNull?.takeIf { it.isNotEmpty() }?.also {
            block(UserSaved.avatar)
        } ?: run {
            //需要将默认头像向下转存
            val picBitmap = if (binding.btn0.isChecked) {
                ImageUtils.getBitmap(R.mipmap.pic_login_avatar_def_b)
            } else {
                ImageUtils.getBitmap(R.mipmap.pic_login_avatar_def_g)
            }
            picBitmap.saveBitmapToDir(
                "head"
            ) { saved, path ->
                if (saved) {
                    lifecycleScope.upload(
                        arrayOf(path)
                    ) {
                        onSuccess { result ->
                            block(result.getOrNull(0)?.url)
                        }
                    }
                }
            }
        }
    }

    private fun selectionImage() {
        KeyboardUtils.hideSoftInput(this)
        // Both the camera and gallery choices are gated behind the camera permission.
        requestPermission("camera") {
            cxt = this@ModifyUserInfoActivity
            explain = true
            onGranted {
                //相机和图库 底部弹窗
                DialogManager.showPicDialog(this@ModifyUserInfoActivity) { tag: Int ->
                    if (tag == 1) {
                        ImagePicker.asActivityResult().cameraOfCrop(activity = this@ModifyUserInfoActivity,launcher = mPickerResultLauncher)

                    } else if (tag == 3) {
                        ImagePicker.asActivityResult().crop(activity = this@ModifyUserInfoActivity,launcher = mPickerResultLauncher)
                    }

                }

            }
        }
    }
}
