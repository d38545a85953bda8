/*
 * Bundles the goods, order and supply-price counts, each defaulting to a freshly built instance.
 */
package com.ixsalio.android.supplier.repository.entity

data class HomeEntity(
    val goodsCount: GoodsCountEntity = GoodsCountEntity(),
    val orderCount: OrderCountEntity = OrderCountEntity(),
    val supplyPriceCount: SupplyPriceCountEntity = SupplyPriceCountEntity()
)
