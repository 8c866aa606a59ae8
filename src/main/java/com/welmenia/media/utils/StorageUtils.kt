/*
 * Builds storage paths from blankj PathUtils, recomputing each one on every property read, and
 * adds Bitmap and String extensions that save, create and delete files under those paths. Private
 * subfolders such as log, Pictures and Downloads are joined onto the external app files path with
 * File.separator. The image cache folders are joined onto the internal cache path. New file names
 * combine a prefix with SystemClock.elapsedRealtimeNanos(), so repeated saves within a session get
 * different names.
 */
package com.welmenia.media.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.luck.picture.lib.PictureMediaScannerConnection
import java.io.File

object StorageUtils {

    /**
     * 外部存储公共目录
     */
    private const val PATH_EXTERNAL_LOG = "log"
    private const val PATH_EXTERNAL_PICTURES = "Pictures"
    private const val PATH_EXTERNAL_DOWNLOADS = "Downloads"

    /**
     * 应用内部共享存储目录
     */
    private const val PATH_DATA_CACHE_IMAGE = "image_cache"
    private const val PATH_DATA_CACHE_IMAGE_MANAGER_DISK = "image_manager_disk_cache"


    const val FILE_SUFFIX_PNG = ".png"
    const val FILE_SUFFIX_JPG = ".jpg"
    const val FILE_SUFFIX_JPEG = ".jpeg"


    const val FILE_PREFIX_VIDEO = "video_"
    const val FILE_PREFIX_IMAGE = "image_"
    const val FILE_PREFIX_FILE = "file_"

    /**
     * 获取外部公共dcim目录
     */
    fun getDcimPath(): String = PathUtils.getExternalDcimPath()

    /**
     * 外部公共目录Pictures 路径
     */
    val PicturesPath: String get() = PathUtils.getExternalPicturesPath()

    /**
     * 外部公共目录Downloads 路径
     */
    val DownloadsPath: String get() = PathUtils.getExternalDownloadsPath()

    /**
     * 外部公共目录 Documents文档 路径
     */
    val documentsPath: String
        get() = PathUtils.getExternalDocumentsPath()

    /**
     * 外部私有目录 路径 /data/sdcard/0/Android/data/包名/files
     */
    val privateFilesPath: String get() = PathUtils.getExternalAppFilesPath()

    /**
     * 外部私有目录Log 路径 /data/sdcard/0/Android/data/包名/files/log
     */
    val privateFilesLogPath: String get() = privateFilesPath + File.separator + PATH_EXTERNAL_LOG

    /**
     * 外部私有目录Pictures 路径 /data/sdcard/0/Android/data/包名/files/Pictures
     */
    val privateFilesPicturesPath get() = privateFilesPath + File.separator + PATH_EXTERNAL_PICTURES

    /**
     * 外部私有目录Download 路径 /data/sdcard/0/Android/data/包名/files/Downloads
     */
    val privateFilesDownloadsPath get() = privateFilesPath + File.separator + PATH_EXTERNAL_DOWNLOADS

    /**
     * 外部私有目录缓存 路径
     */
    val privateCachePath: String get() = PathUtils.getExternalAppCachePath()

    /**
     * 获取内部私有目录file 路径
     */
    fun getDataFilesPath(): String = PathUtils.getInternalAppFilesPath()

    /**
     * 获取内部私有目录缓存 路径
     */
    val dataCachePath: String get() = PathUtils.getInternalAppCachePath()

    /**
     * 应用内部共享存储图片缓存 路径
     */
    val dataImageCachePath: String get() = dataCachePath + File.separator + PATH_DATA_CACHE_IMAGE

    /**
     * 应用内部共享存储图片缓存 路径
     */
    val dataImageManagerDiskCachePath: String
        get() = dataCachePath + File.separator + PATH_DATA_CACHE_IMAGE_MANAGER_DISK

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.TYPE
    )
    /**
     * Kept only in source, so it marks directory-path parameters, functions or types for readers
     * and tools and is absent at run time.
     */
    annotation class DirPath
}

/**
 * 文件管理 相关
 */

fun Bitmap.saveBitmapToDir(
    prefix: String = StorageUtils.FILE_PREFIX_IMAGE,
    parentDir: String = StorageUtils.privateFilesPicturesPath,
    action: (Boolean, String) -> Unit
) {
    // Always writes JPEG at quality 100 under a .jpeg name, whatever prefix is passed; with the
    // defaults the file is image_<nanos>.jpeg inside privateFilesPicturesPath.
    val fileName = "${prefix}${SystemClock.elapsedRealtimeNanos()}.jpeg"
    val filePath = parentDir + File.separator + fileName
    val isSave = ImageUtils.save(this, filePath, Bitmap.CompressFormat.JPEG, 100)
    // The callback receives the path even when saving failed; the Boolean tells whether
    // ImageUtils.save wrote the file.
    action(isSave, filePath)
}

/**
 * 通知相册刷新
 */
fun notifySystemToScan(context: Context, filePath: String) {
    // The scan is left to the PictureMediaScannerConnection constructor, and the created object is
    // not kept.
    PictureMediaScannerConnection(context, filePath)
}

/**
 * 删除文件/文件夹
 */
fun String.deleteFile(): Boolean {
    return FileUtils.delete(this)
}

/**
 * 创建目录
 */
fun String.createDir(dirName: String): File {
    val file = FileUtils.getFileByPath(this + File.separator + dirName)
    // A missing path, or an existing path that is not a directory, triggers mkdirs. The same File
    // is returned whether or not mkdirs succeeds.
    if (!file.exists() || !file.isDirectory) {
        file.mkdirs()
    }
    return file
}

/**
 * 创建文件
 */
fun String.createFile(
    prefix: String = StorageUtils.FILE_PREFIX_IMAGE,
    suffix: String = StorageUtils.FILE_SUFFIX_PNG
): File? {
    // Joins the path with '/' and builds the name from prefix, a nanosecond timestamp and suffix;
    // with the defaults that gives image_<nanos>.png.
    val filePath = "${this}/${prefix}${SystemClock.elapsedRealtimeNanos()}${suffix}"
    val file = FileUtils.getFileByPath(filePath)
    // Returns null when FileUtils.createOrExistsFile reports failure.
    return if (FileUtils.createOrExistsFile(filePath)) {
        file
    } else {
        null
    }
}
