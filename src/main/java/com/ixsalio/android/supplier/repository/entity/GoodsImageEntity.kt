/*
 * Carries an uploaded image's ID and URL between Android components by writing both strings to a
 * Parcel and reading them back in the same order.
 */
package com.ixsalio.android.supplier.repository.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 上传到服务器图片
 *
 * @param imageId 图片ID
 * @param imageUrl 图片URL
 */
class GoodsImageEntity(
    val imageId: String = "",
    val imageUrl: String = ""
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, and a null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageId)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsImageEntity> = object : Parcelable.Creator<GoodsImageEntity> {
            override fun createFromParcel(parcel: Parcel): GoodsImageEntity {
                return GoodsImageEntity(parcel)
            }

            override fun newArray(size: Int): Array<GoodsImageEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
