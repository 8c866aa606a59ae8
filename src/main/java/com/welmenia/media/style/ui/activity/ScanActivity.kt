/*
 * Scans codes on top of CaptureActivity. A result comes either from the camera scan callback or
 * from a gallery image that is decoded on a worker thread. Both paths end in obtainResult, which
 * returns the text under RESULT_DATA with RESULT_OK and closes the screen.
 */
package com.welmenia.media.style.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CaptureActivity
import com.king.zxing.util.CodeUtils
import com.welmenia.media.extensions.setSystemPadding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.StyleActivityScanBinding
import java.io.IOException
import kotlin.concurrent.thread

class ScanActivity : CaptureActivity() {
    private val binding by viewBinding<StyleActivityScanBinding>()
    /**
     * Registered in a property initializer, during construction, which the Activity Result API
     * requires to happen before the activity starts. A null uri from a cancelled pick does
     * nothing.
     */
    private val mPickLauncher: ActivityResultLauncher<String> = this.registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, it)
                // Decode the picked image off the main thread
                thread {
                    // The decoded text is passed on as is; obtainResult accepts null.
                    val text = CodeUtils.parseCode(bitmap)
                    // Switches back to the main thread before setting the result and finishing.
                    runOnUiThread { obtainResult(text) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.style_activity_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            navigationBarColor(R.color.transparent)
            init()
        }
        binding.titleBar.setSystemPadding()
        binding.titleBar.setOnBackListener {
            finish()
        }
        binding.selectorImageView.throttleClick {
            mPickLauncher.launch("image/*")
        }
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // A null scan result is returned as a null extra.
        obtainResult(result?.text)
        return false
    }

    /**
     * 处理扫码结果
     */
    private fun obtainResult(result: String?) {
        val intent = Intent()
        intent.putExtra(RESULT_DATA, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * The extra key under which the scanned text is returned to the caller.
         */
        const val RESULT_DATA = "result_data"
    }
}
