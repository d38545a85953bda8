/*
 * Holds the supplier-side shape of a goods item for upload: product, currency, warehouse, tax and
 * commission fields, plus lists of specs, SKU combinations and detail blocks whose element types
 * come from GoodsForEditEntity. The nested classes model a SKU with its chosen spec values, a spec
 * with its selectable items, and a typed detail block. Every type here carries only data, with no
 * logic or shared state.
 */
package com.ixsalio.android.supplier.repository.entity

import com.google.gson.annotations.JsonAdapter
import com.solbebex.baselib.net.BooleanTypeAdapter

/**
 * Under Gson's default naming, each property name is its JSON key, so renaming a property changes
 * the payload. Because every parameter has a default, Kotlin also generates a no-arg constructor,
 * so keys missing from the JSON keep these defaults.
 */
data class GoodsForUploadEntity(
    var spuId: String = "",
    var name: String = "", //商品名称
    var goodsLabel: String = "",
    var goodsClassificationCode: String = "", //商品分类id
    var goodsClassificationName: String = "", //商品分类名称
    var goodsBrandId: String = "", //商品品牌id
    var goodsBrandName: String = "", //商品品牌名称
    var barCode: String = "", //商品条形码
    var warehouseId: String = "", //货仓id
    var warehouseName: String = "", //货仓名称
    var currencyCode: String = "", //币种
    var currencySymbol: String = "", //币种符号
    var currencyName: String = "", //币种名称
    var source: String = "", //货源地
    var weiXinText: String = "", //微信文本
    var sourceCountryCode: String = "", //原产地国家
    var sourceCountryName: String = "", //原产地国家
    var imageUrls: List<String> = emptyList(), //图片集合
    var goodsSpecs: List<GoodsForEditEntity.SpecEntity> = emptyList(), //规格集合
    var goodsProducts: List<GoodsForEditEntity.SkuEntity> = emptyList(), //sku组合
    var goodsDetails: List<GoodsForEditEntity.GoodsDetailEntity> = emptyList(), //图文详情集合
    var supplierRemark: String = "", //供应商备注
    var version: String = "", //版本号
    var status: String = "", //商品状态
    var expressId: String = "", //运费模板key
    val expressName: String = "",  //运费模板名称
    val crossBorderTax: Boolean = false, //是否开启跨境商品税费，true 开启
    var crossBorderTaxRatio: String = "", //税费
    var commission: Boolean = false, //是否开启佣金
    var commissionTemplateId: String? = null, //佣金模板Id
    var commissionRatioDesc: String = "", //佣金描述

    val imagePrefix: String = "",
    val videoPrefix: String = "",

    @JsonAdapter(BooleanTypeAdapter::class)
    val deleted: Boolean = false
) {

    // One sellable combination; specValues lists the spec name and value picked for each spec, and
    // price and storeCount are kept as strings.
    data class GoodsProduct(
        val skuId: String = "",
        val weight: String = "", //重量
        var supplierSkuCode: String? = null,
        val specValues: List<GoodsSpec> = emptyList(),
        val price: String = "", // 供货价
        val storeCount: String = "", // 库存
        var unifiedPrice: String? = null,
        var commissionRatio: String? = null,
        var onSale: Boolean = false,
        var saved: Boolean = false
    ) {

        /**
         * Identifies one chosen value by specValueId and carries its name and value text.
         */
        data class GoodsSpec(
            var specValueId: String = "",
            val specName: String = "",
            val specValue: String = ""
        )
    }

    // hasImage marks whether the items of this spec carry their own imageUrl.
    data class GoodsSpec(
        var goodsSpecItems: List<GoodsSpecItem> = emptyList(),
        var specId: String = "",
        var specName: String = "",
        var hasImage: Boolean = false //是否配图
    )

    // One selectable value within a GoodsSpec, keyed by specValueId.
    data class GoodsSpecItem(
        var specValueId: String = "",
        var imageUrl: String = "", //规格配图
        var specValue: String = ""
    )

    /**
     * 图文详情
     */
    data class GoodsIntroduceEntity(
        val type: String,  //1-图片 2-文本
        var content: String
    ) {

        /**
         * Allowed values for type: INTRODUCE_TYPE_IMAGE means content is an image and
         * INTRODUCE_TYPE_TEXT means it is text. Neither type nor content has a default, so callers
         * must supply both.
         */
        companion object {

            /**
             * 图片
             */
            const val INTRODUCE_TYPE_IMAGE = "1"

            /**
             * 文本
             */
            const val INTRODUCE_TYPE_TEXT = "2"
        }
    }

}
