/*
 * Groups brands under one shared initial. Each nested BrandEntity keeps its own mutable initial,
 * separate from the group's.
 */
package com.ixsalio.android.supplier.repository.entity

data class BrandListEntity(
    // 首字符
    val initial: String = "",
    // 品牌集合
    val brandList: List<BrandEntity> = emptyList()
) {

    data class BrandEntity(
        // 主键
        val id: String = "",
        // 品牌名称
        val name: String = "",
        // 首字符
        var initial: String = ""
    )
}
