package com.welmenia.media.style.model

import java.io.Serializable

/**
 * The order the user is about to confirm: what, how many, at how many points each, and where to.
 */
data class OrderCreaterModel(
    val goodsId: String,
    val goodsName: String?,
    val goodsCover: String?,
    val integral: Int,
    val number: Int,
    val addressId: String,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverAddress: String?,
) : Serializable {
    /**
     * Recomputed on each read, e.g. 200 points each times 3 gives 600.
     */
    val totalIntegral: Int
        get() = integral * number
}
