package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

/**订单数量实体
 * @param canceledCount 已取消数量
 * @param payedCount 未发货数量
 * @param shippedCount 已发货数量
 * @param totalCount 全部数量
 * */
data class OrderCountEntity(
    @SerializedName("cancelCount")
    val canceledCount: Int = 0,
    val payedCount: Int = 0,
    @SerializedName("sendCount")
    val shippedCount: Int = 0,
    val totalCount: Int = 0
)
