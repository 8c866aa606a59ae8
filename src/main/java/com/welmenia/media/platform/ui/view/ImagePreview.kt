/*
 * Shows picked media as a four-column grid, or shows a single video as one poster tile whose size
 * depends on its orientation. initView must run first: it stores the host activity, wires the grid
 * and tile clicks, and registers a local broadcast receiver for deletions made on the preview
 * screen. destroy removes that receiver. The adapter's callback asks for camera permission and
 * opens a source chooser. The chosen mode is kept so that bindAdapter can later decide whether new
 * results are added to the list or replace it.
 */
package com.welmenia.media.platform.ui.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.extensions.layoutParamsCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.ImagePicker
import com.welmenia.media.platform.databinding.PlatformImagePreviewLayoutBinding
import com.welmenia.media.platform.ui.adapter.GridImageAdapter
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.utils.permission.requestPermission
import com.welmenia.media.utils.PathUtils

class ImagePreview @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: PlatformImagePreviewLayoutBinding =
            PlatformImagePreviewLayoutBinding.inflate(context.layoutInflater, this, true)

    /**
     * The adapter's callback starts the flow in requestCameraStoragePermission.
     */
    private val mAdapter: GridImageAdapter = GridImageAdapter(context) {
        requestCameraStoragePermission()
    }

    /**
     * Stays null until initView, and the chooser opens only when this is set.
     */
    private var holderActivity: FragmentActivity? = null
    /**
     * Holds the last source picked in the chooser and keeps its initial 0 until a choice is made.
     */
    private var currentMode: Int = 0

    private val mPreviewBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.luck.picture.lib.action.delete_preview_position" -> {
                    // A position of -1 clears the whole list, and any other value removes that one
                    // index. Both cases then show the grid and hide the video tile, even when the
                    // list is now empty.
                    intent.extras?.let { extras ->
                        val position = extras.getInt("position")
                        if (position == -1) {
                            mAdapter.removeAll()
                        } else {
                            mAdapter.delete(position)
                        }

                        binding.reVideo.visibility = GONE
                        binding.recycleView.visibility = VISIBLE
                    }
                }
            }
        }
    }

    fun initView(activity: FragmentActivity) {
        holderActivity = activity
        binding.recycleView.let {
            // The span count of 4 matches the first argument of the spacing decoration below, so
            // the gaps line up with the columns.
            it.layoutManager = GridLayoutManager(it.context, 4)
            it.addItemDecoration(GridSpacingItemDecoration(4, 8f.dp2px().toInt(), false))
            it.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, position ->
                mAdapter.data.getOrNull(position)?.let {
                    // A video opens in the video player with its resolved path. Any other item
                    // opens the picture previewer at the tapped position with the whole list, so
                    // the user can page through it.
                    if (PictureMimeType.getMimeType(it.mimeType) == PictureConfig.TYPE_VIDEO) {
                        ImagePicker.asActivityForResult()
                                .previewVideo(
                                        activity, PathUtils.getSelectFilePath(it)
                                )
                    } else {
                        ImagePicker.asActivityForResult().previewPicture(
                                activity,
                                position, mAdapter.data
                        )
                    }
                }
            }
        }

        binding.reVideo.throttleClick {

            // The tile is visible only when the list holds exactly one video, so item 0 is that
            // video.
            mAdapter.data.getOrNull(0)?.let {
                ImagePicker
                        .asActivityForResult()
                        .previewVideo(activity, PathUtils.getSelectFilePath(it))
            }
        }

        // The receiver stays registered until destroy is called.
        BroadcastManager.getInstance(context)
                .registerReceiver(
                        mPreviewBroadcastReceiver,
                        "com.luck.picture.lib.action.delete_preview_position"
                )
    }


    /**
     * Returns the adapter's current data.
     */
    val localMedia: List<LocalMedia>
        get() = mAdapter.data

    fun bindAdapter(data: List<LocalMedia>) {
        if (data.isNotEmpty()) {
            // Only a single video gets the large tile. Two videos, or one video picked with an
            // image, stay in the grid.
            if (data.size == 1 && PictureMimeType.isHasVideo(data[0].mimeType)) {
                binding.recycleView.visibility = GONE
                binding.reVideo.visibility = VISIBLE
                val video = data[0]

                val videoPath =
                        PathUtils.getSelectFilePath(video)
                // A content-scheme path is parsed into a Uri only when the video is neither cut
                // nor compressed. Otherwise the string path goes to Glide unchanged.
                Glide.with(this)
                        .load(
                                if (PictureMimeType.isContent(videoPath) && !video.isCut && !video.isCompressed) (Uri.parse(
                                        videoPath
                                )) else videoPath
                        )
                        .centerCrop()
                        .placeholder(com.welmenia.media.style.R.mipmap.pic_placeholder_1_1)
                        .into(binding.fiv)

                // The picker gives the video's width and height; this selector version has no
                // orientation helpers to read them again.

                if (video.width >= video.height) {
                    // Equal sides count as horizontal, so a 1080x1080 video gets
                    // viewSizeHorizontal.
                    binding.reVideo.layoutParamsCompat(LazyInitializer.viewSizeHorizontal)
                } else {
                    binding.reVideo.layoutParamsCompat(LazyInitializer.viewSizeVertical)
                }
            } else {
                binding.recycleView.visibility = VISIBLE
                binding.reVideo.visibility = GONE
            }

            // 1: image from camera, 2: video from camera, 3: picked from gallery
            when (currentMode) {
                // Camera photos are added to the existing list one capture at a time. Camera video
                // and album results replace the list, and the album picker was given the current
                // list when it opened.
                DialogManager.TAKE_PICTURE -> mAdapter.addList(data)
                DialogManager.TAKE_VIDEO, DialogManager.ALBUM -> mAdapter.setList(data)
            }
        }
    }

    /**
     * Each branch saves the mode before launching its picker, because the result comes back later
     * through bindAdapter and must be merged according to that mode.
     */
    private fun requestCameraStoragePermission() {
        requestPermission("camera") {
            cxt = holderActivity
            explain = true
            onGranted {
                // If initView has not run, permission may still be granted, but no chooser
                // appears.
                holderActivity?.let {
                    DialogManager.showPictureAndCamera(it) { mode ->
                        when (mode) {
                            DialogManager.TAKE_PICTURE -> {
                                currentMode = mode
                                ImagePicker.asActivityForResult()
                                        .cameraOfImage(it)
                            }

                            DialogManager.TAKE_VIDEO -> {
                                currentMode = mode
                                ImagePicker.asActivityForResult()
                                        .cameraOfVideo(it)
                            }

                            DialogManager.ALBUM -> {
                                currentMode = mode
                                ImagePicker.asActivityForResult()
                                        .picker(it, mAdapter.data)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Call this when the host is finished, after initView, so that the receiver registered there
     * stops getting deletion broadcasts.
     */
    fun destroy() {
        BroadcastManager.getInstance(context)
                .unregisterReceiver(
                        mPreviewBroadcastReceiver,
                        "com.luck.picture.lib.action.delete_preview_position"
                )
    }


}
