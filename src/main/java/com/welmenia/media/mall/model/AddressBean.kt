package com.welmenia.media.mall.model

import java.io.Serializable

/**
 * A shipping address; passed whole to the address screen for editing.
 */
data class AddressBean(
    val id: String,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverProvince: String?,
    val receiverCity: String?,
    val receiverRegion: String?,
    val receiverAddress: String?,
    val isDefault: Boolean = false,
) : Serializable {
    /** Region and street on one line. */
    fun fullAddress() = "$receiverProvince$receiverCity$receiverRegion$receiverAddress"
}
