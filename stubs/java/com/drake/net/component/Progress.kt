// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: transfer progress
// handed to a ProgressListener.
package com.drake.net.component

class Progress(
    var currentByteCount: Long = 0,
    /** -1 when the length is unknown. */
    var totalByteCount: Long = -1,
    var finish: Boolean = false
) {
    /** Percent done, 0..100; 0 while the length is unknown. */
    fun progress(): Int =
        if (totalByteCount <= 0) (if (finish) 100 else 0) else (currentByteCount * 100 / totalByteCount).toInt()
}
