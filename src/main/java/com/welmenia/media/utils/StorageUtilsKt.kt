package com.welmenia.media.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.PictureMediaScannerConnection
import java.io.File

/**
 * 文件管理 相关
 */

fun Bitmap.saveBitmapToDir(
    prefix: String = StorageUtils.FILE_PREFIX_IMAGE,
    parentDir: String = StorageUtils.privateFilesPicturesPath,
    action: (Boolean, String) -> Unit
) {
    // Elapsed-realtime nanoseconds keep names unique within one boot but restart after reboot; the
    // extension is always .jpeg whatever prefix is passed.
    val fileName = "${prefix}${SystemClock.elapsedRealtimeNanos()}.jpeg"
    val filePath = parentDir + File.separator + fileName
    // JPEG at quality 100; the callback gets the path even when saving failed, with isSave false.
    val isSave = ImageUtils.save(this, filePath, Bitmap.CompressFormat.JPEG, 100)
    action(isSave, filePath)
}

/**
 * 通知相册刷新
 */
fun notifySystemToScan(context: Context, filePath: String) {
    // The connection is created and not kept; the scan runs on its own.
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
    // A plain file at this path stops mkdirs from succeeding, and the result of mkdirs is not
    // checked, so the returned File may not be a directory.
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
    // The receiver is taken as the parent directory and joined with '/' rather than
    // File.separator.
    val filePath = "${this}/${prefix}${SystemClock.elapsedRealtimeNanos()}${suffix}"
    val file = FileUtils.getFileByPath(filePath)
    // Returns null if the file or its parent directories could not be created.
    return if (FileUtils.createOrExistsFile(filePath)) {
        file
    } else {
        null
    }
}
