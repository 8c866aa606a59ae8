package com.welmenia.media.factory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Picks pictures and videos with PictureSelector: asActivityResult() hands the result to an
 * ActivityResultLauncher, asActivityForResult() to the activity's onActivityResult.
 */
object ImagePicker {

    /** Most media a post can carry. */
    private const val MAX_SELECT = 9

    /**
     * Returns the single LauncherPicker object; it keeps no state between calls.
     */
    fun asActivityResult(): LauncherPicker = LauncherPicker

    fun asActivityForResult(): RequestPicker = RequestPicker

    /** A square crop of one picture, for avatars. */
    private fun PictureSelectionModel.squareCrop(): PictureSelectionModel =
        imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .isCompress(true)

    object LauncherPicker {
        /** Takes a photo and crops it square. */
        fun cameraOfCrop(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            // The cropped photo comes back through launcher, not onActivityResult.
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).squareCrop().forResult(launcher)
        }

        /** Picks one picture from the album and crops it square. */
        fun crop(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).squareCrop().forResult(launcher)
        }
    }

    object RequestPicker {
        fun cameraOfImage(activity: Activity) {
            // Photos and videos both use REQUEST_CAMERA, so the result's media type, not the code,
            // tells them apart.
            PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine).forResult(PictureConfig.REQUEST_CAMERA)
        }

        fun cameraOfVideo(activity: Activity) {
            PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine).forResult(PictureConfig.REQUEST_CAMERA)
        }

        /** Pictures and videos from the album, the ones already chosen shown as chosen. */
        fun picker(activity: Activity, selected: List<LocalMedia>) {
            // Media already chosen shows as chosen and counts towards the 9 allowed.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_SELECT)
                .selectionData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        fun previewPicture(activity: Activity, position: Int, medias: List<LocalMedia>) {
            // position indexes medias, the picture shown first.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine)
                .openExternalPreview(position, medias)
        }

        fun previewVideo(activity: Activity, path: String) {
            PictureSelector.create(activity).externalPictureVideo(path)
        }

        /** The media picked, or null when the result is not a picker's or was cancelled. */
        fun onImagePickerResult(requestCode: Int, resultCode: Int, data: Intent?): List<LocalMedia>? {
            // A cancelled or failed pick gives null before the request code is looked at.
            if (resultCode != Activity.RESULT_OK) return null
            // Only the album and camera codes of RequestPicker are answered here; LauncherPicker
            // results go to their launcher.
            if (requestCode != PictureConfig.CHOOSE_REQUEST && requestCode != PictureConfig.REQUEST_CAMERA) return null
            return PictureSelector.obtainMultipleResult(data)
        }
    }

    /** Draws the picker's thumbnails and previews with Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // centerCrop fills the folder's cover without bars.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            // centerCrop fills each grid cell without bars.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }
}
