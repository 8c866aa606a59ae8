// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: upload/download
// progress callback, called on the main thread.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
