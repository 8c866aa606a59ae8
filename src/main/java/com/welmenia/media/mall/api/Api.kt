/*
 * Hands out the mall's service, asking Spider.instance for it on every read.
 */
package com.welmenia.media.mall.api

import com.welmenia.media.network.Spider

object Api {
    val service: MallService
        get() = Spider.instance.create(MallService::class.java)
}
