/*
 * Declares an entity class with no fields, members or constructor parameters.
 */
package com.ixsalio.android.supplier.repository.entity

class RichTextEntity
