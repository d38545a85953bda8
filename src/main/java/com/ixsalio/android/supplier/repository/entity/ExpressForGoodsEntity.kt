package com.ixsalio.android.supplier.repository.entity

/**
 * 商品使用的快递公司
 *
 * @param id 快递公司ID
 * @param name 快递公司名称
 * @param crossBorderTax 是否是跨境运输
 */
data class ExpressForGoodsEntity(
    val id: String = "",
    val name: String = "",
    var crossBorderTax: Int = 0
) {
    /**
     * The getter ignores the backing field and reads crossBorderTax, which the setter keeps in
     * sync.
     */
    var needTax: Boolean = false
        get() = crossBorderTax != 0
        set(value) {
            field = value
            crossBorderTax = if (value) 1 else 0
        }
}
