/*
 * Holds read-only user fields that all default to empty strings; hasUnifiedPrice is true only when
 * priceControl equals "1".
 */
package com.ixsalio.android.supplier.repository.entity

/**
 * describe 用户信息
 */
class UserInfoEntity {
    val supplierName: String = ""
    val email: String = ""
    val avatar: String = ""
    val id: String = ""
    val supplierType: String = ""
    val priceControl: String = ""

    /**
     * 是否已开启统一价功能
     */
    val hasUnifiedPrice: Boolean
        get() = priceControl == "1"
}
