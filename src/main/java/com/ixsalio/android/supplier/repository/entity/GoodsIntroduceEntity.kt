/*
 * Holds one entry of a goods introduction: a type code that says whether the content is text or an
 * image, plus the content itself. Gson fills it from JSON, and it can also be written to and read
 * back from a Parcel.
 */
package com.ixsalio.android.supplier.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodsIntroduceEntity(
    @SerializedName("themeType") val type: String,
    @SerializedName("themeValue") val content: String,
) : Parcelable {

    /**
     * Reads the two strings in the same order that writeToParcel writes them, and a null read
     * becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
    )

    companion object {

        const val INTRODUCE_TYPE_TEXT = "2"
        const val INTRODUCE_TYPE_IMAGE = "1"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsIntroduceEntity> {
            override fun createFromParcel(source: Parcel): GoodsIntroduceEntity {
                return GoodsIntroduceEntity(source)
            }

            override fun newArray(size: Int): Array<out GoodsIntroduceEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match the read order in the secondary constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }
}
