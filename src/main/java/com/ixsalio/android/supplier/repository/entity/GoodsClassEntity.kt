/*
 * A goods class tree node that derives its parent's code.
 */
package com.ixsalio.android.supplier.repository.entity

data class GoodsClassEntity(
    val code: String = "",
    val name: String = "",
    val children: MutableList<GoodsClassEntity> = ArrayList(),
    var lastStage: Boolean = false
) {
    /**
     * Drops the last two characters, so "0102" gives "01"; any code of two or fewer characters
     * gives null.
     */
    val parentCode: String?
        get() = code.takeIf { it.length > 2 }?.dropLast(2)
}
