/*
 * Holds four nullable response fields, any of which may be absent.
 */
package com.ixsalio.android.supplier.repository.entity

data class GTApi1Entity(
    val success: Int?,
    val challenge: String?,
    val gt: String?,
    val gtServerStatus: String?
)
