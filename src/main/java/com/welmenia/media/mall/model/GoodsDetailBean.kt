package com.welmenia.media.mall.model

/**
 * A goods item of the points mall; integral is the price of one piece in points.
 */
data class GoodsDetailBean(
    val id: String,
    val name: String?,
    val cover: String?,
    val integral: Int,
    val stock: Int,
    val description: String?,
)
