/*
 * Models an order parsed by Gson, with nested goods lines and their spec pairs; every field has a
 * default, so missing JSON keys leave empty strings or lists.
 */
package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "status" fills orderStatus and "orderSupplierGoodsList" fills goodsList;
 * orderStatus is var, so it can be changed after parsing.
 */
data class RawOrderEntity(
    val id: String = "",
    val orderSn: String = "",
    @SerializedName("status")
    var orderStatus: String = "",
    val createTime: String = "",
    val goodsCount: String = "",
    val supplierAmountStr: String = "",
    @SerializedName("orderSupplierGoodsList")
    val goodsList: List<OrderGoodsEntity> = emptyList(),
) {

    /**
     * One goods line; refundStatusStr reads the JSON key "statusStr", and counts and prices stay
     * as strings.
     */
    data class OrderGoodsEntity(
        val spuId: String = "",
        val platformProductCode: String = "",
        val supplierProductCode: String = "",
        val image: String = "",
        val name: String = "",
        val num: String = "",
        val priceStr: String = "",
        val specs: List<GoodsSpecEntity> = emptyList(),
        @SerializedName("statusStr")
        val refundStatusStr: String = "",
    )

    /**
     * One spec as a name and value pair.
     */
    data class GoodsSpecEntity(
        val specName: String = "",
        val specValue: String = ""
    )
}
