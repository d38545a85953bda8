/*
 * Holds five required string values; none has a default.
 */
package com.ixsalio.android.supplier.repository.entity

data class YPEntity(
    val path: String,
    val password: String,
    val operator: String,
    val space: String,
    val host: String
)
