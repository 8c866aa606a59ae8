/*
 * Downloads the document at mJumpUrl into the private downloads directory and shows it in a
 * TbsReaderView that fills fileReadViewRoot. onCreate sets the title, adds the reader view and
 * starts the download in lifecycleScope. On success it hides the progress indicator and calls
 * openFile. A failed download or a null mJumpUrl shows a long toast instead. onDestroy stops the
 * reader.
 */
package com.welmenia.media.webview.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.welmenia.media.extensions.longToast
import com.welmenia.media.extensions.parseFormat
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.utils.StorageUtils
import com.welmenia.media.utils.download.download
import com.welmenia.media.utils.download.dir.PrivateDownloadsFileDir
import com.welmenia.media.webview.R
import com.welmenia.media.webview.databinding.WebviewActivityDocBinding
import com.tencent.smtt.sdk.TbsReaderView

class DocPreviewActivity : BaseActivity(R.layout.webview_activity_doc), TbsReaderView.ReaderCallback {

    @JvmField var mJumpUrl: String? = null
    @JvmField var mTitle: String? = null
    private val binding: WebviewActivityDocBinding by viewBinding()

    private var mTbsReaderView: TbsReaderView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(getTitleCompat(mTitle))

        // 1. 初始化TbsReaderView
        mTbsReaderView = TbsReaderView(this, this)
        // -1 is MATCH_PARENT, so the reader fills the root in both directions.
        binding.fileReadViewRoot.addView(mTbsReaderView, FrameLayout.LayoutParams(-1, -1))

        // 2. 下载文件
        mJumpUrl?.let { url ->
            binding.progress.visibility = View.VISIBLE
            // Runs in lifecycleScope, which ties the download to this activity's lifecycle.
            lifecycleScope.download(url, PrivateDownloadsFileDir) {
                // 下载成功
                onComplete { file ->
                    binding.progress.visibility = View.GONE
                    // The format comes from the local path through parseFormat and is what preOpen
                    // checks.
                    openFile(file.absolutePath, file.absolutePath.parseFormat())
                }

                // 下载失败
                onError {
                    binding.progress.visibility = View.GONE
                    "${R.string.txt_load_file_failed.toText()}：$it".longToast()
                }
            }
        } ?: run {
            this.getString(R.string.txt_load_file_failed).longToast()
        }
    }

    internal fun openFile(filePath: String, format: String) {
        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        // The reader gets the downloaded file, with the private files path as its temporary
        // directory.
        bundle.putString("tempPath", StorageUtils.privateFilesPath)

        // The file is opened only when preOpen accepts the format; otherwise the reader stays
        // empty and no message is shown.
        if (mTbsReaderView?.preOpen(format, false) == true) {
            mTbsReaderView?.openFile(bundle)
        }
    }

    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        mTbsReaderView?.onStop()
    }
}
