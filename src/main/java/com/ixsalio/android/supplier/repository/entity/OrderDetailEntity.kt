package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.SerializedName

/**该类为订单详情实体
 * @param orderSn 订单号
 * @param receiverAddress 收货地址
 * @param receiverIdCardNum 收货人身份证号
 * @param receiverMobile 收货人手机号
 * @param receiverName 收货人姓名
 * @param ordererName 订购人姓名
 * @param ordererIdCardNumber 订购人身份证号
 * @param ordererIdCardImgPortrait 订购人身份证头像面图片
 * @param ordererIdCardImgNationalEmblem 订购人身份证国徽面图片
 * @param orderStatus 订单状态
 * @param packageNum 物流订单号
 * @param buyerMemo 客户备注
 * @param createTime 创建时间
 * @param shippingTime 发货时间
 * @param finishTime 到货时间
 * @param products 商品列表
 * */
class OrderDetailEntity(
    val orderSn: String = "",
    val receiverAddress: String = "",
    val receiverIdCardNum: String = "",
    val receiverMobile: String = "",
    val receiverName: String = "",
    @SerializedName("payName")
    val ordererName: String = "",
    @SerializedName("payIdCardNum")
    val ordererIdCardNumber: String = "",
    @SerializedName("idCardObverse")
    val ordererIdCardImgPortrait: String = "",
    @SerializedName("idCardBack")
    val ordererIdCardImgNationalEmblem: String = "",
    @SerializedName("status")
    var orderStatus: String = "",
    val packageNum: String = "",
    val buyerMemo: String = "",
    val createTime: String = "",
    val shippingTime: String = "",
    val finishTime: String = "",
    @SerializedName("orderSupplierGoodsList")
    val products: List<RawOrderEntity.OrderGoodsEntity> = listOf()
)
