/*
 * Integer codes identifying the platform a share went to, for tracking.
 */
package com.welmenia.media.style.utils.tracker

object ShareType {

    const val WECHAT = 1
    const val QQ = 2
    const val MOMENTS = 3
    const val WEIBO = 4
    const val UNKNOWN = 5

}
