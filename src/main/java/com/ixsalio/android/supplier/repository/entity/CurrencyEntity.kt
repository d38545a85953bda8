/*
 * A currency's code, display name and symbol, each defaulting to empty.
 */
package com.ixsalio.android.supplier.repository.entity

data class CurrencyEntity(
    // 币种代码
    val code: String = "",
    // 币种名称
    val name: String = "",
    // 币种符号
    val symbol: String = ""
)
