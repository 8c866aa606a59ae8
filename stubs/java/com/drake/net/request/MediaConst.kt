// Stand-in for drake Net (com.drake.net), which Maven Central does not serve: body media types.
package com.drake.net.request

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaConst {
    val FORM: MediaType = "multipart/form-data".toMediaType()
}
