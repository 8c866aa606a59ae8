package com.welmenia.media.utils

import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.global.GlobalConfig

/**
 * Addresses of files: the back end's relative paths made absolute, and picked media's real paths.
 */
object PathUtils {

    /**
     * A relative path is resolved against the back end's address; an absolute URL, a local file
     * path and null or empty are returned as they are ("" for null).
     */
    @JvmStatic
    fun absolutePath(path: String?): String {
        // Null and "" both give "".
        if (path.isNullOrEmpty()) return ""
        // Anything starting with "/" is returned unchanged.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:") || path.startsWith("/")) {
            return path
        }
        // A trailing slash on the base is dropped, so exactly one "/" joins the base and the path.
        return GlobalConfig.instance.baseUrl.trimEnd('/') + "/" + path
    }

    /**
     * The address with the signed-in user's token added as a query parameter.
     */
    @JvmStatic
    fun withTokenUrl(url: String?): String {
        val absolute = absolutePath(url)
        val separator = if (absolute.contains("?")) "&" else "?"
        // A null or empty url gives just "?token=…".
        return "$absolute${separator}token=${UserSaved.token}"
    }

    /**
     * The file a picked media stands for: the compressed copy when there is one, else its real
     * path, else its path.
     */
    @JvmStatic
    fun realAbsolutePath(media: LocalMedia): String = when {
        // The compressed copy counts only when it was both made and has a path.
        media.isCompressed && !media.compressPath.isNullOrEmpty() -> media.compressPath
        !media.realPath.isNullOrEmpty() -> media.realPath
        else -> media.path
    }

    @JvmStatic
    fun getSelectFilePath(media: LocalMedia): String = realAbsolutePath(media)
}
