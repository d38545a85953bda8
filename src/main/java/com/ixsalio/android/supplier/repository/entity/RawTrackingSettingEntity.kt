/*
 * Holds an order's tracking setup: a mutable list of packages plus a mutable list of express
 * strings.
 */
package com.ixsalio.android.supplier.repository.entity

data class RawTrackingSettingEntity(
    val orderSn: String = "",
    val packageList: MutableList<PackageListEntity> = mutableListOf(),
    val expressList: MutableList<String> = mutableListOf()
) {

    /**
     * One package entry; every field defaults to an empty string.
     */
    data class PackageListEntity(
        val trackingId: String = "",
        val trackingNumber: String = "",
        val companyName: String = "",
        val trackingUrl: String = "",
        val idCardUploadUrl: String = "",
    )
}
