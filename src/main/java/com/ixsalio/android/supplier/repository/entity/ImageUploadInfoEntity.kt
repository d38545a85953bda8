/*
 * Holds four image upload strings, each defaulting to empty when not supplied.
 */
package com.ixsalio.android.supplier.repository.entity

data class ImageUploadInfoEntity(
    val bucketName: String = "",
    val domain: String = "",
    val objectName: String = "",
    val watermarkExt: String = ""
)
