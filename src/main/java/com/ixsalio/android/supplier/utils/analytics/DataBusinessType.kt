/*
 * Labels analytics business areas, each constant carrying a Chinese display name as its string
 * value.
 */
package com.ixsalio.android.supplier.utils.analytics

enum class DataBusinessType(val value: String) {
    HOME_PAGE("首页"),
    ADD_GOODS("添加商品"),
    GOODS("商品"),
    ORDER("订单"),
    MESSAGE("消息"),
    SUPPLY_PRICE("供货价"),
    ;
}
