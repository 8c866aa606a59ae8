package com.welmenia.media.style.model

/**
 * The title bar's custom entry: its icons and, for the publish entry, the menu of publish types.
 */
data class TopNavigationModel(
    val blackIconUrl: String?,
    val whiteIconUrl: String?,
    val publishMenuList: List<PublishMenu>?
) {
    /**
     * type 1 to 3 is the publish page that MainFragment.startPublish opens.
     */
    data class PublishMenu(val title: String?, val type: Int, val iconUrl: String?)
}
