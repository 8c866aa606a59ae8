package com.welmenia.media.utils.download.dir

import com.welmenia.media.utils.StorageUtils

/**
 * Where a download is saved.
 */
interface ISavePath {
    val dir: String
}

/** The app's private files folder. */
object PrivateFileDir : ISavePath {
    /**
     * A getter, not a stored value: StorageUtils is asked for the path on every read.
     */
    override val dir: String get() = StorageUtils.privateFilesPath
}

/** The Downloads folder inside the app's private files. */
object PrivateDownloadsFileDir : ISavePath {
    override val dir: String get() = StorageUtils.privateFilesDownloadsPath
}
