/*
 * Holds one page of results, their total, and whether another page follows.
 */
package com.solbebex.baselib.net.entity

data class BaseListEntity<T> constructor(
    val list: MutableList<T> = mutableListOf<T>(),
    private val pageNum: Int = 0,
    private val pageSize: Int = 0,
    private val pages: Int = 0,
    val total: Int = 0,
    val hasNext: Boolean = false
) {
}
