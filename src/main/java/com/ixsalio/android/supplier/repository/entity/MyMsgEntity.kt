/*
 * Holds one message's text, goods, amount and timing fields.
 */
package com.ixsalio.android.supplier.repository.entity

/**
 * readStatus is the only mutable field and has no default, so every construction must pass it.
 */
data class MyMsgEntity(
    val id: String = "",
    val sendTime: Long = 0,
    val thumb: String = "",
    val title: String = "",
    val content: String = "",
    val goodsName: String = "",
    val receiverName: String = "",
    val specStr: String = "",
    val targetId: String = "",
    val currencySymbol: String = "",
    val amountStr: String = "",
    val num: String = "",
    var readStatus: Boolean,
    val nums: String = ""
)
