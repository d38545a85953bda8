package com.ixsalio.android.supplier.repository.entity

import com.solbebex.baselib.net.entity.BaseListEntity

/**订单列表实体
 * @param pageInfo 返回列表数据
 * @param showCount 订单数量统计实体
 * */
data class OrderListEntity(
    val pageInfo: BaseListEntity<OrderEntity> = BaseListEntity(),
    val showCount: OrderCountEntity = OrderCountEntity()
)
