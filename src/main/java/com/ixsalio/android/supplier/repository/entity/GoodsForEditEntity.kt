/*
 * Holds the editable state of one goods item: item-level fields, spec dimensions with their
 * values, SKUs built from spec-value combinations, and detail blocks. Every property has a default
 * (empty string, empty list, false or null), so an instance can be built with no arguments and
 * filled in later.
 */
package com.ixsalio.android.supplier.repository.entity

import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

/**
 * Most properties are var so an edit form can change them in place; expressName, crossBorderTax,
 * imagePrefix and videoPrefix are val and only set at construction.
 */
data class GoodsForEditEntity(
    var spuId: String = "",//spu id
    var name: String = "",//商品名称
    var goodsLabel: String = "",//商品标签 示例：美国颜料666
    var goodsClassificationCode: String = "",//商品分类编码
    var goodsClassificationName: String = "",//商品分类名称
    var goodsBrandId: String = "",//商品品牌id
    var goodsBrandName: String = "",//商品品牌名称
    var warehouseId: String = "",//商品仓库 id
    var warehouseName: String = "",//商品仓库 名字
    var currencyCode: String = "",//币别
    var currencySymbol: String = "",
    var currencyName: String = "",
    var source: String = "",//来源 示例：美国种植基地视频采样
    var weiXinText: String = "",//微信专属 示例：拍下默认中通快递，如需发圆通韵达请备注
    var sourceCountryCode: String = "",//原产地 编码
    var sourceCountryName: String = "",// 原产地名称
    var imageUrls: List<String> = listOf(),// 商品图片
    var goodsSpecs: List<SpecEntity> = listOf(),
    var goodsProducts: List<SkuEntity> = listOf(),
    var goodsDetails: List<GoodsDetailEntity> = listOf(),
    var supplierRemark: String = "",//供应商备注
    var version: String = "", //商品当前版本
    var status: String = "",//商品状态
    var expressId: String = "",
    val expressName: String = "",
    val crossBorderTax:Boolean = false,
    var crossBorderTaxRatio: String = "",//跨境税
    var commission: Boolean = false,//是否支持佣金
    var commissionTemplateId: String = "", //佣金模板id
    val imagePrefix : String = "",
    val videoPrefix : String = "",
) {
    data class GoodsDetailEntity(
        val type: String = "",//商品详情类型
        var content: String = "",// 商品详情文案
    )

    /**
     * One spec dimension; its values sit in goodsSpecItems, and hasImage stays mutable so it can
     * be toggled while editing.
     */
    data class SpecEntity(
        val specId: String = "",
        val specName: String = "",
        val goodsSpecItems: List<SpecValueEntity>  = listOf(),
        var hasImage: Boolean = false
    ) {
        /**
         * Keeps both an imageUrl string and an optional ImageUploadEntity, which is null until
         * set.
         */
        data class SpecValueEntity(
            var specValueId: String = "",
            val specValue: String = "",
            var imageUrl: String = "",

            var imageEntity: ImageUploadEntity? = null
        )
    }

    /**
     * barCode, supplierSkuCode, unifiedPrice and commissionRatio default to null rather than an
     * empty string, so an unset value stays distinct from a blank one.
     */
    data class SkuEntity(
        val skuId: String = "",
        val weight: String = "",//重量
        var barCode: String? = null,//商品条码
        var supplierSkuCode: String? = null,
        val specValues: List<SpecValueEntity> = listOf(),
        val price: String = "",//出厂价
        val storeCount: String = "",//库存
        var unifiedPrice: String? = null,//统一售价
        var commissionRatio: String? = null,//佣金比例还原后的
        var onSale: Boolean = false,//是否在售
        var saved: Boolean = false,//是否是从详情带出来的sku
    ) {
        /**
         * This is a different type from SpecEntity.SpecValueEntity despite the same simple name;
         * it also carries specName, so each SKU value names its own dimension.
         */
        data class SpecValueEntity(
            val specName: String = "",
            val specValue: String = "",
            var specValueId: String = ""
        )
    }
}
