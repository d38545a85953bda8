/*
 * Paging state: current page (default 1), a next-page flag, and the items.
 */
package app.core.process

data class ListModel<T>(
    val currentPage: Int = 1,  //当前页
    val hasNextPage: Boolean = false,  //是否有下一页
    val list: MutableList<T> = mutableListOf()  //数据列表
)
