/*
 * Each read of service calls Spider.instance.create for CenterService anew; nothing is cached
 * here.
 */
package com.welmenia.media.center.api

import com.welmenia.media.network.Spider

object Api {
    val service: CenterService
        get() = Spider.instance.create(CenterService::class.java)
}
