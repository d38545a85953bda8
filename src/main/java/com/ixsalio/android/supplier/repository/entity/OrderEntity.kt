/*
 * Turns one raw order into list rows of three kinds, an info row, goods rows and an operate row,
 * for a multi-type adapter. Each row copies shared order fields from the raw order when it is
 * built, and its itemType picks the layout.
 */
package com.ixsalio.android.supplier.repository.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**基本的订单实体*/
sealed class OrderEntity(e: RawOrderEntity) : MultiItemEntity {

    var realPosition = 0
    val id = e.id
    val orderSn = e.orderSn
    var orderStatus = e.orderStatus
    /**
     * Null when the order has no goods.
     */
    val goodsName = e.goodsList.firstOrNull()?.name
    /**
     * Computed on each read, so it follows later changes to orderStatus. An unlisted code such as
     * "10" shows "全部".
     */
    val orderStatusString
        get() = when (orderStatus) {
            "0" -> "已关闭"
            "20" -> "未发货"
            "30" -> "已发货"
            "40" -> "已完成"
            else -> "全部"
        }

    abstract override val itemType: Int

    /**订单总览实体*/
    class InfoEntity(e: RawOrderEntity) : OrderEntity(e) {

        val createTime = e.createTime

        override val itemType: Int = TYPE_ORDER_INFO
    }

    /**商品信息实体*/
    class GoodsEntity(e: RawOrderEntity, goodEntity: RawOrderEntity.OrderGoodsEntity) :
        OrderEntity(e) {

        val spuId = goodEntity.spuId
        val image = goodEntity.image
        val name = goodEntity.name
        var priceStr = goodEntity.priceStr
        val num = goodEntity.num
        /**
         * Two specs "red" and "XL" give "red;XL". No specs give an empty string.
         */
        val specDesc = goodEntity.specs.joinToString(";") { it.specValue }
        val refundStatusStr = goodEntity.refundStatusStr
        override val itemType: Int = TYPE_GOODS
    }

    /**订单操作实体*/
    class OperateEntity(e: RawOrderEntity) : OrderEntity(e) {

        val goodsCount = e.goodsCount
        var supplierAmountStr = e.supplierAmountStr
        override val itemType: Int = TYPE_OPERATE
    }

    /**订单类型常量*/
    companion object {
        /**
         * These three values must stay distinct, since each row's itemType is set to one of them.
         */
        const val TYPE_ORDER_INFO = 0
        const val TYPE_GOODS = 1
        const val TYPE_OPERATE = 2
    }
}
