/*
 * Carries per-status counts of supply prices read through Gson, where @SerializedName maps JSON
 * keys such as effectiveNum onto the Kotlin property names and totalNum keeps its own name.
 * Equality and hashing cover all five counts.
 */
package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

data class SupplyPriceCountEntity(

    @SerializedName("effectiveNum")
    val inEffectCount: Int = 0,

    @SerializedName("rejectedNum")
    val rejectedCount: Int = 0,

    val totalNum: Int = 0,

    @SerializedName("ineffectiveNum")
    val notActiveCount: Int = 0,

    @SerializedName("beAuditedNum")
    val pendingReviewCount: Int = 0

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplyPriceCountEntity) return false

        if (inEffectCount != other.inEffectCount) return false
        if (rejectedCount != other.rejectedCount) return false
        if (totalNum != other.totalNum) return false
        if (notActiveCount != other.notActiveCount) return false
        if (pendingReviewCount != other.pendingReviewCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the first count and folds in each next one as 31 * result + value, so counts
        // (1, 0, 0, 0, 0) give 1, 31, 961, 29791, then 923521; large values wrap around silently
        // in Int arithmetic.
        var result = inEffectCount
        result = 31 * result + rejectedCount
        result = 31 * result + totalNum
        result = 31 * result + notActiveCount
        result = 31 * result + pendingReviewCount
        return result
    }


    override fun toString(): String {
        return "SupplyPriceCountEntity(inEffectCount=${inEffectCount}, rejectedCount=${rejectedCount}, totalNum=${totalNum}, notActiveCount=${notActiveCount}, pendingReviewCount=${pendingReviewCount})"
    }

}
