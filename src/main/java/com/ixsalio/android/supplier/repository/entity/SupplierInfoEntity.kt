/*
 * Holds a supplier's id and commission strings, all defaulting to empty.
 */
package com.ixsalio.android.supplier.repository.entity

class SupplierInfoEntity {

    val id: String = ""

    val returnCommission: String = ""

    val commissionRatioDesc: String = ""

}
