/*
 * Holds one supply price change record with its audit outcome and the currencies to choose from,
 * read through Gson with bn and status taken from the platformSkuCode and auditStatus keys.
 * Equality and hashing cover all nine properties, including the currency list.
 */
package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

data class SupplyPriceDetailEntity(

    val id: String = "",

    @SerializedName("platformSkuCode")
    val bn: String = "",

    var currencyAfter: String = "",

    var supplyPriceAfter: String = "",

    var changeTime: String = "",

    var remark: String = "",

    var auditReason: String = "",

    @SerializedName("auditStatus")
    var status: String = "",

    val currencyList: List<CurrencyEntity> = ArrayList()

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SupplyPriceDetailEntity) return false

        if (id != other.id) return false
        if (bn != other.bn) return false
        if (currencyAfter != other.currencyAfter) return false
        if (supplyPriceAfter != other.supplyPriceAfter) return false
        if (changeTime != other.changeTime) return false
        if (remark != other.remark) return false
        if (auditReason != other.auditReason) return false
        if (status != other.status) return false
        // currencyList is compared with List equality, which walks both lists in order and relies
        // on each CurrencyEntity's own equals.
        if (currencyList != other.currencyList) return false

        return true
    }

    /**
     * Most properties here are var, so editing an instance after it was put in a hash-based
     * collection changes this value and it can no longer be found there.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bn.hashCode()
        result = 31 * result + currencyAfter.hashCode()
        result = 31 * result + supplyPriceAfter.hashCode()
        result = 31 * result + changeTime.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + auditReason.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + currencyList.hashCode()
        return result
    }


    override fun toString(): String {
        return "SupplyPriceDetailEntity(id=${id}, bn=${bn}, currencyAfter=${currencyAfter}, supplyPriceAfter=${supplyPriceAfter}, changeTime=${changeTime}, remark=${remark}, auditReason=${auditReason}, status=${status}, currencyList=${currencyList})"
    }

}
