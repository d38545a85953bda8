package com.ixsalio.android.supplier.repository.entity

/**
 * describe 仓库
 */
data class WarehouseEntity(
    /**
     * 仓库id
     */
    val id: String = "",

    /**
     * 仓库名称
     */
    val name: String = ""
)
