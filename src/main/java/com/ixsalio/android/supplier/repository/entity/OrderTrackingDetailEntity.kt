/*
 * Holds a shipment's tracking number, carrier and timestamped tracking entries, and turns the
 * finish flag into a status label.
 */
package com.ixsalio.android.supplier.repository.entity

/**
 * Only finishFlg "1" yields 已签收 (signed for); any other value, including the empty default, yields
 * 运输中 (in transit).
 */
class OrderTrackingDetailEntity(
    val trackingNumber: String = "",
    val companyName: String = "",
    private val finishFlg: String = "",
    val trackingStateInfo: List<TrackingStateInfo> = mutableListOf()
) {

    data class TrackingStateInfo(
        var time: String = "",
        var context: String = "",
        var status: String = ""
    )

    // 跟踪状态
    fun getTrackingState(): String = if (finishFlg == "1") "已签收" else "运输中"
}
