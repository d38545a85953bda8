package com.ixsalio.android.supplier.repository.entity

/**
 * 默认规格Item
 */
data class DefaultSpecEntity(
    val id: String = "",
    val name: String = "",
    var checked: Boolean = false
)
