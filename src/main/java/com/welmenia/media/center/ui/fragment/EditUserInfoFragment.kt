/*
 * Screen that collects a nickname, gender and avatar, with the phone number and password coming
 * from the fragment arguments. Its state lives in EditUserInfoViewModel: init copies the arguments
 * into it and wires the views, and each input writes its value back into the view model. The
 * nickname watcher re-checks the next button through nexBtnStatus(), and the gender radio group
 * swaps the default avatar bitmap. A picked or saved image is uploaded, and its result models go
 * to saveUploadedAvatar. The next button checks the nickname length before launching saveUserInfo.
 */
package com.welmenia.media.center.ui.fragment

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.PictureSelector
import com.welmenia.media.base.BaseFragment
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.LoginEditUserinfoFragmentBinding
import com.welmenia.media.center.viewmodels.viewmodel.EditUserInfoViewModel
import com.welmenia.media.coroutines.onCheckedChange
import com.welmenia.media.extensions.setCompoundDrawableStart
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.style.extensions.tintCheckedDrawable
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.saveBitmapToDir
import com.welmenia.media.utils.upload.upload
import kotlinx.coroutines.launch

class EditUserInfoFragment : BaseFragment(R.layout.login_edit_userinfo_fragment) {

    private val binding by viewBinding<LoginEditUserinfoFragmentBinding>()

    private val viewModel by viewModels<EditUserInfoViewModel>()

    companion object{
        // Argument key for the password. The phone number is read with the literal key "phone"
        // instead.
        const val PASSWORD: String = "password"
        const val MAN = "M"
        const val WOMAN = "W"
    }

    /**
     * The male and female drawables are separate instances, so each radio button keeps its own
     * checked state even though both use the same two icons.
     */
    private val mMaleDrawable      =   tintCheckedDrawable(R.mipmap.icon_login_sel_gender_16,R.mipmap.icon_login_unsel_16)

    private val mFemaleDrawable     =   tintCheckedDrawable(R.mipmap.icon_login_sel_gender_16,R.mipmap.icon_login_unsel_16)

    /**
     * Registered in a field initializer, so the launcher exists before the fragment starts, which
     * the Activity Result API requires. Cancelled results are ignored, and only the first selected
     * picture is uploaded.
     */
    val mPickerResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
        if (it.resultCode == Activity.RESULT_OK){
            PictureSelector.obtainMultipleResult(it.data)?.firstOrNull()?.let { img ->
                lifecycleScope.upload(arrayOf(PathUtils.realAbsolutePath(img))){ onSuccess { models ->
                    saveUploadedAvatar(models,viewModel)
                } }
            }
        }
    })


    override fun init() {
        // A missing argument becomes an empty string rather than null.
        viewModel.phone = arguments?.getString("phone") ?: ""
        viewModel.password = arguments?.getString(PASSWORD) ?: ""

        binding.btNext.drawableBackground(stroke = 0.37f)

        binding.btn0.setCompoundDrawableStart(mMaleDrawable)
        binding.btn1.setCompoundDrawableStart(mFemaleDrawable)

        // The default button is checked before the listener is attached, so this first check does
        // not run onRadioChange; defaultRadio loads the boy avatar itself.
        defaultRadio()

        binding.rgSex.onCheckedChange { _, checkedId -> onRadioChange(checkedId) }

        binding.rePicChoose.throttleClick {
            selectionImage()
        }

        binding.etNickName.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit stores the full text and re-evaluates the next button.
            override fun afterTextChanged(s: Editable?) {
                viewModel.nickName = s?.toString().orEmpty()
                nextBtnStatus()
            }
        })

        binding.btNext.throttleClick {
            // The nickname must be 2 to 10 characters long, inclusive. For example, "A" shows the
            // tip toast, while "Ann" passes.
            if (viewModel.nickName.length < 2 || viewModel.nickName.length > 10){
                toast(s = R.string.txt_nickname_tips.toText())
                return@throttleClick
            }
            lifecycleScope.launch {
                saveUserInfo()
            }
        }

    }


    private fun defaultRadio() {
        binding.rgSex.check(R.id.btn_0)
        imageLoaderOf().loadRoundedImage(binding.ivHead,R.mipmap.pic_login_avatar_def_b,SizeUtils.dp2px(12f))
    }


    /**
     * Launches a coroutine that collects the view model's flow. Each emitted boolean sets both the
     * enabled state and the colour, gold when true and the alternate colour when false.
     */
    private fun nextBtnStatus() {
        lifecycleScope.launch {
            viewModel.nexBtnStatus().collect {
                binding.btNext.isEnabled = it
                binding.btNext.drawableBackground(enableColor = if (it) R.color.color_f8cb6f else R.color.color_522,
                    stroke = 0.37f, shape = GradientDrawable.RECTANGLE)
            }
        }
    }


    /**
     * Does nothing when the view model has no bitmap. The upload starts only if writing the bitmap
     * into the "head" directory succeeded, and it uses the saved path.
     */
    fun saveDefaultImg(){
        viewModel.bitmap?.saveBitmapToDir("head",
            action = { success: Boolean, path: String ->
                if (success) {
                    lifecycleScope.upload(arrayOf(path)){ onSuccess {
                        saveUploadedAvatar(it,viewModel)
                    } }
                }
            })
    }

    /**
     * btn_1 maps to WOMAN, and any other id maps to MAN. The matching default bitmap is stored
     * either way, but the image view only switches to it while no avatar has been set, so a chosen
     * photo stays when the gender is toggled.
     */
    private fun onRadioChange(checkedId: Int) {
        val resId = if (checkedId == R.id.btn_1) {
            viewModel.sex = WOMAN
            viewModel.bitmap = ImageUtils.getBitmap(R.mipmap.pic_login_avatar_def_g)
            R.mipmap.pic_login_avatar_def_g
        } else {
            viewModel.sex = MAN
            viewModel.bitmap = ImageUtils.getBitmap(R.mipmap.pic_login_avatar_def_b)
            R.mipmap.pic_login_avatar_def_b
        }
        if (viewModel.avatar.isNotEmpty()) return
        imageLoaderOf().loadRoundedImage(binding.ivHead,resId,SizeUtils.dp2px(12f))
    }

    private fun selectionImage() {
        // Hides the soft keyboard before the permission request and dialog appear.
        KeyboardUtils.hideSoftInput(requireActivity())

        requestPermission("camera"){
            cxt = requireActivity()
            explain = true
            onGranted {
                DialogManager.showPicDialog(requireActivity()) {
                    // Choice 1 opens the camera with cropping and choice 3 opens cropping. Any
                    // other value does nothing.
                    when(it){
                        1 -> ImagePicker.asActivityResult().cameraOfCrop(requireActivity(),mPickerResultLauncher)
                        3 -> ImagePicker.asActivityResult().crop(requireActivity(),mPickerResultLauncher)
                    }
                }
            }
        }

    }


}
