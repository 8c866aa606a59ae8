/*
 * Each read of service creates a new ServerService from Spider's instance.
 */
package com.welmenia.media.service.api

import com.welmenia.media.network.Spider

object Api {
    val service: ServerService
        get() = Spider.instance.create(ServerService::class.java)
}
