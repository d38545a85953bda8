/*
 * Countries grouped under one index initial. code and name have no defaults, so each CountryEntity
 * needs both.
 */
package com.ixsalio.android.supplier.repository.entity

data class CountryListEntity(
    val initial: String = "",
    val list: List<CountryEntity> = emptyList()
) {
    data class CountryEntity(
        // 索引字母
        var initial: String = "",
        // 国家编码
        val code: String,
        // 国家名称
        val name: String,
    )
}
