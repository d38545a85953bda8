/*
 * Carries editable SKU and spec lists alongside a read-only currency list and a currency code.
 */
package com.ixsalio.android.supplier.repository.entity

data class NewGoodsSpecEntity(
    val goodsProducts: MutableList<SkuEntity> = mutableListOf(),
    val goodsSpecs: MutableList<SpecEntity> = mutableListOf(),
    val currencyList: List<CurrencyEntity> = listOf(),
    val currencyCode: String = ""
)
