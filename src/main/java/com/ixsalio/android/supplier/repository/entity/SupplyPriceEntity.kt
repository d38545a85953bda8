/*
 * Represents one supply price row and derives display labels from its raw status and effectiveFlag
 * codes.
 */
package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

class SupplyPriceEntity {

    companion object {

        const val STATUS_PENDING_REVIEW = "0"

        const val STATUS_EXPIRED = "30"

        const val STATUS_REFUSED = "20"

        const val STATUS_VERIFIED = "10"

    }

    val id: String = ""

    @SerializedName("platformSkuCode")
    val bn: String = ""

    val name: String = ""

    val specInfoStr: String = ""

    var currencyAfter: String = ""

    var symbolAfter: String = ""

    var supplyPriceAfter: String = ""

    var changeTime: String = ""

    @SerializedName("auditStatus")
    var status: String = ""

    val imageUrl: String = ""

    var effectiveFlag: String = ""

    /**
     * Only an effectiveFlag of exactly "0" yields the not-in-effect label; any other value,
     * including the empty default, yields the in-effect label.
     */
    val effectStr: String
        get() = when (effectiveFlag) {
            "0" -> "未生效"
            else -> "已生效"
        }

    // Expired entries are shown with the same label as refused ones
    val statusStr: String
        get() {
            // A status matching none of the four constants, such as the empty default, gives an
            // empty label.
            return when (status) {
                STATUS_PENDING_REVIEW -> "待审核"
                STATUS_REFUSED, STATUS_EXPIRED -> "已拒绝"
                STATUS_VERIFIED -> "已审核"
                else -> ""
            }
        }

}
