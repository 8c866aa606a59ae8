package com.welmenia.media.utils

import java.io.File
import java.util.Locale

/**
 * Sizes of files and folders, as shown to the user.
 */
object FileSizeUtils {

    /** The bytes of the files under the folders together (missing ones count 0), formatted. */
    fun getMultipleDirSize(vararg dirPaths: String): String =
        formatSize(dirPaths.sumOf { sizeOf(File(it)) })

    private fun sizeOf(file: File): Long = when {
        file.isFile -> file.length()
        // listFiles() is null for an unreadable folder, which counts 0. Subfolders are summed
        // recursively.
        file.isDirectory -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        else -> 0L
    }

    /** e.g. 0 → "0B", 1536 → "1.50KB", 3 MiB → "3.00MB". */
    private fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "${bytes}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var size = bytes / 1024.0
        var unit = 0
        // Stops at TB, e.g. 2048 TiB gives "2048.00TB".
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        // Locale.US keeps "." as the decimal point on every device.
        return String.format(Locale.US, "%.2f%s", size, units[unit])
    }
}
