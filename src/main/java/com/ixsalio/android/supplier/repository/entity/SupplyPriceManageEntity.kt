package com.ixsalio.android.supplier.repository.entity

import com.solbebex.baselib.net.entity.BaseListEntity

/**
 * describe 统一价管理
 */
data class SupplyPriceManageEntity(
    val pageInfo: BaseListEntity<SupplyPriceEntity> = BaseListEntity(),
    val showCount: SupplyPriceCountEntity = SupplyPriceCountEntity()
)
