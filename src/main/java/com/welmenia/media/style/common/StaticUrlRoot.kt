/*
 * Builds the static files' addresses by putting root directly before each relative path. Every
 * value is computed on each call or read, so a root set later is used from then on.
 */
package com.welmenia.media.style.common

/**
 * Addresses of the files on the static domain. root is the domain, set at start from the app's
 * settings.
 */
object StaticUrlRoot {
    /**
     * No separator is added, so root must end in "/"; with root "r/" and nodeId "12", getLayoutUrl
     * gives "r/layout/node/12.json".
     */
    var root: String = ""

    val bottomTabUrl: String
        get() = "${root}layout/bottom_navigation.json"

    fun getLayoutUrl(nodeId: String) = "${root}layout/node/$nodeId.json"

    /**
     * The page number goes in as written, so callers pick its base.
     */
    fun getLayoutPageUrl(componentCode: String, nodeId: String, pagedComponentId: String, page: Int) =
        "${root}layout/page/$componentCode/$nodeId/$pagedComponentId/$page.json"

    fun getColumnUrl(jumpId: String) = "${root}layout/column/$jumpId.json"

    fun getDetailSubjectUrl(subjectId: String, page: Int) = "${root}content/subject/$subjectId/$page.json"

    fun getDetailGroupUrl(groupId: String) = "${root}content/group/$groupId.json"

    fun getDetailGroupListUrl(groupId: String, page: Int) = "${root}content/group/$groupId/$page.json"

    fun getDetailNewsUrl(jumpId: String) = "${root}content/news/$jumpId.json"

    fun getDetailImageSet(jumpId: String) = "${root}content/image/$jumpId.json"

    fun getDetailVideoUrlAsync(jumpId: String) = "${root}content/video/$jumpId.json"

    val shareConfig: String
        get() = "${root}config/share_config.json"
}
