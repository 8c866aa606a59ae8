package com.welmenia.media.style.common

/**
 * Addresses of the files on the static domain. root is the domain, set at start from the app's
 * settings.
 */
object StaticUrlRoot {
    var root: String = ""

    val bottomTabUrl: String
        get() = "${root}layout/bottom_navigation.json"

    val shareConfig: String
        get() = "${root}config/share_config.json"
}
