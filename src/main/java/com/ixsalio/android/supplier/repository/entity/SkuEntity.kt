/*
 * Describes one SKU with empty defaults throughout; price, stock count, spec value ids and
 * combination name are vars, so only they can be reassigned after construction.
 */
package com.ixsalio.android.supplier.repository.entity

data class SkuEntity(
    val spuId: String = "",
    val skuId: String = "",
    val name: String = "",
    val weight: String = "",
    val weightStr: String = "",
    var price: String = "",
    val currencySymbol: String = "",
    var storeCount: String = "",
    val specValues: List<SpecEntity> = emptyList(),
    val isDefault: Boolean = false,
    val barCode: String = "",
    val supplierSkuCode: String = "",
    val imageUrl: String = "",
    val status: String = "",
    var specValueIdList: List<String> = emptyList(),
    var specCombinationName: String = ""
) {

    /**
     * One spec name and value pair, as held in specValues.
     */
    data class SpecEntity(
        val specName: String = "",
        val specValue: String = ""
    )
}
