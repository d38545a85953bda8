package com.ixsalio.android.supplier.repository.entity

/**
 * 商品数量统计
 */
data class GoodsCountEntity(
    val onSaleCount: Int = 0,
    val soldOutCount: Int = 0,
    val totalCount: Int = 0,
    val offSaleCount: Int = 0
)
