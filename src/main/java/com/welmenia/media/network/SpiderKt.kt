package com.welmenia.media.network

/**
 * Shorthand for Spider.instance.create; every call builds a new service.
 */
fun <T> spiderService(service: Class<T>): T {
    return Spider.instance.create(service)
}
