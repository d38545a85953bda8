package com.ixsalio.android.supplier.repository.entity

/**
 * Lists default to empty, so callers can iterate without null checks when data is absent.
 */
data class NewGoodsSpecEntity(
    val goodsProducts: List<SkuEntity> = listOf(),
    val goodsSpecs: List<SpecEntity> = listOf(),
    val currencyList: List<CurrencyEntity> = listOf(),
    val currencyCode: String = ""
)
