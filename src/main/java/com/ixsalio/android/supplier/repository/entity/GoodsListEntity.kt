package com.ixsalio.android.supplier.repository.entity

/**
 * 商品信息
 *
 * @param price 商品价格
 * @param priceStr 商品价格-格式化后
 * @param onShelves true-上架，false-下架
 * @param hasSpec 是否规格商品,默认为false-非规格商品
 * @param storeCount 库存总数
 * @param statusLabel 状态标签
 */
data class GoodsListEntity(
    val spuId: String = "",
    val skuId: String = "",
    val saleCount: String = "",
    val freezeCount: String = "",
    val name: String = "",
    val firstImageUrl: String = "",
    var statusLabel: String = "",
    var storeCount: String = "",
    var price: String = "",
    var priceStr: String = "",
    var onShelves: Boolean = true,
    val hasSpec: Boolean = false,
    val lastId: String = "",
    var checked: Boolean = false,
) {

    /**
     * Maps statusLabel codes 1, 2 and 3 to on sale, in warehouse and sold out; any other code
     * gives an empty string.
     */
    val statusStr: String
        get() = when (statusLabel) {
            "1" -> "出售中"
            "2" -> "仓库中"
            "3" -> "已售完"
            else -> ""
        }
}
