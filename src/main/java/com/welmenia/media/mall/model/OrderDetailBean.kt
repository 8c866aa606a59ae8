package com.welmenia.media.mall.model

/**
 * An exchange order. status: 0 cancelled, 1 waiting for delivery (the only one that can be
 * cancelled), 2 delivered, 3 finished.
 */
data class OrderDetailBean(
    val id: String,
    val orderNo: String?,
    val status: Int,
    val goodsId: String?,
    val goodsName: String?,
    val goodsCover: String?,
    val integral: Int,
    val number: Int,
    val totalIntegral: Int,
    val createTime: String?,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverAddress: String?,
    val expressNo: String?,
) {
    /**
     * Computed from status each time. Only status 1 can be cancelled.
     */
    val canCancel: Boolean
        get() = status == STATUS_WAIT_DELIVER

    companion object {
        /**
         * Only these two statuses have constants; 2 and 3 have none.
         */
        const val STATUS_CANCELLED = 0
        const val STATUS_WAIT_DELIVER = 1
    }
}
