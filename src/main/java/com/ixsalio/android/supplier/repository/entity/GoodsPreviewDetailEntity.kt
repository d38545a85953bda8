/*
 * Groups a goods preview's SKUs, specs, name, text fields and image URLs, each defaulting to empty
 * so it builds without arguments.
 */
package com.ixsalio.android.supplier.repository.entity

data class GoodsPreviewDetailEntity(
    var goodsProducts: MutableList<SkuEntity> = ArrayList(),
    val goodsSpecs: MutableList<SpecEntity> = ArrayList(),
    val name: String = "",
    val deliverDetails: String = "",
    val supplierRemark: String = "",
    val goodsDetailsStr: String = "",
    val imageUrls: List<String> = emptyList(),
)
