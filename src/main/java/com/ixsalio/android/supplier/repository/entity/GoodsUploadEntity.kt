/*
 * Holds product data for upload, with its image list, specs, SKUs and intro themes, as nested data
 * classes that Gson maps to JSON and Android parcels between components. Each class writes its
 * fields to a Parcel in a fixed order, and a matching constructor reads them back in that same
 * order; each companion CREATOR calls that constructor. Equality is overridden at each level so
 * that lists compare without regard to order and some fields are left out. Every hashCode returns
 * the constant 0.
 */
package com.ixsalio.android.supplier.repository.entity

import android.os.Parcel
import android.os.Parcelable
import app.core.EmailUtils
import com.google.gson.annotations.SerializedName
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

//新增商品上传实体
data class GoodsUploadEntity(
    @SerializedName("goodsId")
    var spuId: String = "",
    var name: String = "",
    var goodsClassificationCode: String = "",
    var goodsBrandId: String = "",
    var goodsBrandName: String = "",
    var weiXinText: String = "",
    var supplierRemark: String = "",
    var currencyCode: String = "",//商品币种
    var supplyPriceCurrencySymbol: String = "",//币种单位
    var imageUrls: List<GoodsImageEntity> = emptyList(),
    var warehouseId: String = "",//原产仓id
    var sourceCountryCode: String = "",//原产国 商品原产地
    var goodsSpecs: List<SpecEntity> = emptyList(),
    var goodsProducts: List<SkuPropertyEntity> = emptyList(),
    var status: String = "",
    @SerializedName("themes")
    var introduce: List<GoodsIntroduceEntity> = emptyList(),
    @SerializedName("locktime")
    var lockTime: String = "",
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each null string becomes
     * "", except status, which becomes "false". Lists are read into fresh ArrayLists using the
     * element class's loader, while introduce uses the typed-list form that pairs with
     * writeTypedList.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        ArrayList<GoodsImageEntity>().apply { source.readList(this, GoodsImageEntity::class.java.classLoader) },
        source.readString() ?: "",
        source.readString() ?: "",
        ArrayList<SpecEntity>().apply { source.readList(this, SpecEntity::class.java.classLoader) },
        ArrayList<SkuPropertyEntity>().apply { source.readList(this, SkuPropertyEntity::class.java.classLoader) },
        source.readString() ?: "false",
        source.createTypedArrayList(GoodsIntroduceEntity.CREATOR) ?: emptyList(),
        source.readString() ?: ""
    )

    /**
     * Compares the form fields with order ignored. Image ids and image urls are each sorted and
     * compared as separate lists, and specs are sorted by specName. SKUs are sorted by a key built
     * from their sorted specIdList, so ["b","a"] and ["a","b"] both give "a,b".
     * supplyPriceCurrencySymbol, status and lockTime are not compared, and introduce is compared
     * in its list order.
     */
    override fun equals(other: Any?): Boolean {
        if (other is GoodsUploadEntity) {
            return other.spuId == spuId &&
                    other.name == name &&
                    other.goodsClassificationCode == goodsClassificationCode &&
                    other.goodsBrandId == goodsBrandId &&
                    other.goodsBrandName == goodsBrandName &&
                    other.weiXinText == weiXinText &&
                    other.supplierRemark == supplierRemark &&
                    other.currencyCode == currencyCode &&
                    other.imageUrls.map { it.imageId }
                        .sorted() == imageUrls.map { it.imageId }.sorted()
                    && other.imageUrls.map { it.imageUrl }
                .sorted() == imageUrls.map { it.imageUrl }.sorted() &&
                    other.warehouseId == warehouseId &&
                    other.sourceCountryCode == sourceCountryCode &&
                    other.goodsSpecs.sortedBy { it.specName } == goodsSpecs.sortedBy { it.specName } &&
                    other.goodsProducts.sortedBy { it.specIdList.sorted().joinToString(",") } == goodsProducts.sortedBy { it.specIdList.sorted().joinToString(",") } &&
                    other.introduce == introduce
        }
        return false
    }

    /**
     * A constant 0 keeps hashCode consistent with the order-insensitive equals, since any two
     * equal objects then share a hash; every instance lands in the same hash bucket.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun describeContents() = 0

    /**
     * The write order here is the read order of the Parcel constructor. Adding, removing or
     * reordering a field needs the same change there, or later fields are read into the wrong
     * slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(spuId)
        dest.writeString(name)
        dest.writeString(goodsClassificationCode)
        dest.writeString(goodsBrandId)
        dest.writeString(goodsBrandName)
        dest.writeString(weiXinText)
        dest.writeString(supplierRemark)
        dest.writeString(currencyCode)
        dest.writeString(supplyPriceCurrencySymbol)
        // writeList stores each element with its class, so readList in the constructor can rebuild
        // it with the class loader passed there.
        dest.writeList(imageUrls)
        dest.writeString(warehouseId)
        dest.writeString(sourceCountryCode)
        dest.writeList(goodsSpecs)
        dest.writeList(goodsProducts)
        dest.writeString(status)
        // Written as a typed list so the constructor can rebuild it through
        // GoodsIntroduceEntity.CREATOR.
        dest.writeTypedList(introduce)
        dest.writeString(lockTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcel looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsUploadEntity> = object : Parcelable.Creator<GoodsUploadEntity> {

            override fun createFromParcel(source: Parcel): GoodsUploadEntity {
                return GoodsUploadEntity(source)
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<GoodsUploadEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    //商品规格实体
    data class SpecEntity(
        var specName: String = "",//规格名称
        var goodsSpecItems: List<SpecOption> = emptyList(),//规格项列表
        var saved: Boolean = false//是否点击保存
    ) : Parcelable {

        /**
         * Mirrors writeToParcel: the name, then the item list, then saved stored as an int where 1
         * means true.
         */
        constructor(source: Parcel) : this(
            source.readString() ?: "",
            ArrayList<SpecOption>().apply { source.readList(this, SpecOption::class.java.classLoader) },
            source.readInt() == 1
        )

        /**
         * Two specs are equal when their names match and their items match after sorting by
         * specValue. saved is ignored, so toggling it does not change equality.
         */
        override fun equals(other: Any?): Boolean {
            if (other is SpecEntity) {
                return other.specName == specName && other.goodsSpecItems.sortedBy { it.specValue } == goodsSpecItems.sortedBy { it.specValue }
            }
            return false
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(specName)
            dest.writeList(goodsSpecItems)
            dest.writeInt(if (saved) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A spec counts as empty only when its name is empty and it has either no items or exactly
         * one blank item: no temp image, an empty specValue and no images. Example: name "" with
         * one item ("", [], null) is empty, while name "" with two blank items is not. Any
         * non-empty name is never empty.
         */
        fun isEmpty(): Boolean {
            return if (specName.isEmpty()) {
                if (goodsSpecItems.isEmpty()) {
                    true
                } else {
                    goodsSpecItems.size == 1 &&
                            (goodsSpecItems[0].tempImageUrl == null && goodsSpecItems[0].specValue.isEmpty() && goodsSpecItems[0].imageUrl.isEmpty())
                }
            } else {
                false
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecEntity> = object : Parcelable.Creator<SpecEntity> {
                override fun createFromParcel(source: Parcel): SpecEntity {
                    return SpecEntity(source)
                }

                override fun newArray(size: Int): Array<SpecEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        //规格列表实体
        data class SpecOption(
            var specValue: String = "",//规格值
            var imageUrl: List<GoodsImageEntity> = emptyList(),//商品图片
            var tempImageUrl: ImageUploadEntity? = null,//临时商品图片
        ) : Parcelable {

            /**
             * Reads only specValue and the image list, matching writeToParcel, so tempImageUrl is
             * not carried through a parcel and comes back as its default null.
             */
            constructor(source: Parcel) : this(
                source.readString() ?: "",
                ArrayList<GoodsImageEntity>().apply { source.readList(this, GoodsImageEntity::class.java.classLoader) }
            )

            /**
             * Unlike the outer classes, tempImageUrl takes part here and is compared with its own
             * equals. Image ids and urls are again sorted and compared as separate lists.
             */
            override fun equals(other: Any?): Boolean {
                if (other is SpecOption) {
                    return other.specValue == specValue && other.tempImageUrl == tempImageUrl &&
                            other.imageUrl.map { it.imageId }
                                .sorted() == imageUrl.map { it.imageId }.sorted()
                            && other.imageUrl.map { it.imageUrl }
                        .sorted() == imageUrl.map { it.imageUrl }.sorted()
                }
                return false
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(specValue)
                dest.writeList(imageUrl)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SpecOption> = object : Parcelable.Creator<SpecOption> {
                    override fun createFromParcel(source: Parcel): SpecOption {
                        return SpecOption(source)
                    }

                    override fun newArray(size: Int): Array<SpecOption?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }
    }

    //属性实体
    data class SkuPropertyEntity(
        var barcode: String = "",
        var supplierSkuCode: String = "",
        val bn: String = "",
        var skuId: String = "",
        var weight: String = "",
        var specDesc: List<String> = emptyList(),
        var price: String = "",
        var storeCount: String = "",
        var unifiedRetailPrice: String = "",
        var saved: Boolean = false,
        var specIdList: List<String> = emptyList(),
    ) : Parcelable {
        /**
         * Field order matches writeToParcel: five strings, the specDesc string list, three
         * strings, saved as an int, then specIdList. A null string list becomes an empty list.
         */
        constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.createStringArrayList() ?: emptyList(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt() == 1,
            source.createStringArrayList() ?: emptyList()
        )

        /**
         * Weight and price are compared as EmailUtils.hashRange and EmailUtils.textRange return
         * them, not as raw strings. specDesc is compared after sorting, and bn, saved and
         * specIdList are left out.
         */
        override fun equals(other: Any?): Boolean {
            if (other is SkuPropertyEntity) {
                return other.barcode == barcode &&
                        other.supplierSkuCode == supplierSkuCode &&
                        other.skuId == skuId &&
                        EmailUtils.hashRange(other.weight) == EmailUtils.hashRange(weight) &&
                        other.specDesc.sorted() == specDesc.sorted() &&
                        EmailUtils.textRange(other.price) == EmailUtils.textRange(price) &&
                        other.storeCount == storeCount &&
                        other.unifiedRetailPrice == unifiedRetailPrice
            }
            return false
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(barcode)
            dest.writeString(supplierSkuCode)
            dest.writeString(bn)
            dest.writeString(skuId)
            dest.writeString(weight)
            dest.writeStringList(specDesc)
            dest.writeString(price)
            dest.writeString(storeCount)
            dest.writeString(unifiedRetailPrice)
            // saved is stored as 1 or 0 because the constructor turns it back with readInt() == 1.
            dest.writeInt(if (saved) 1 else 0)
            dest.writeStringList(specIdList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SkuPropertyEntity> = object : Parcelable.Creator<SkuPropertyEntity> {
                override fun createFromParcel(source: Parcel): SkuPropertyEntity {
                    return SkuPropertyEntity(source)
                }

                override fun newArray(size: Int): Array<SkuPropertyEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
