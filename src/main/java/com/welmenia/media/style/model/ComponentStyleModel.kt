package com.welmenia.media.style.model

/**
 * A layout component of a node: which kind it is (componentCode), its title and first items, and
 * its settings. isMore shows its "more" entry; isPaging marks the component whose items continue
 * page by page below the node.
 */
data class ComponentStyleModel(
    val componentCode: String?,
    val nodeComponentId: String?,
    val nodeId: String?,
    val sortNum: Int?,
    val title: String?,
    val isMore: Boolean,
    val isPaging: Boolean,
    val propValue: PropValue,
    val dataList: List<DataListModel>?,
) {
    /**
     * imgRatio is the banner's "w:h", showTitle whether banner pages show their titles; isTopic and
     * labelList filter the social pages.
     */
    data class PropValue(
        val styleList: List<String>?,
        val imgRatio: String?,
        val showTitle: Boolean,
        val isTopic: Boolean?,
        val labelList: List<LabelModel>?,
    )
}
