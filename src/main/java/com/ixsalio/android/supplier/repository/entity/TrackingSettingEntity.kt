/*
 * Parcelable model for a tracking settings screen: nested groups of tracking records plus a list
 * of express names, which Android can pass between components. The outer class writes the nested
 * list with writeList and then the string list, and its Parcel constructor must read them back in
 * that same order. Each inner record writes its five strings in declared order and reads them in
 * the same order, turning null reads into empty strings. The CREATOR fields are what Android uses
 * to rebuild each type.
 */
package com.ixsalio.android.supplier.repository.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * describe 物流设置界面
 */
data class TrackingSettingEntity(
    val trackingInfo: MutableList<MutableList<TrackingSettingInfoEntity>> = mutableListOf(),
    val expressList: MutableList<String> = mutableListOf()
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<MutableList<TrackingSettingInfoEntity>>().apply {
            // readList is given the inner class's loader so that each TrackingSettingInfoEntity
            // inside the nested lists can be rebuilt through its CREATOR.
            source.readList(this, TrackingSettingInfoEntity::class.java.classLoader)
        }, source.createStringArrayList() ?: mutableListOf()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeList(trackingInfo)
        writeStringList(expressList)
    }

    override fun describeContents(): Int = 0

    data class TrackingSettingInfoEntity(
        var trackingId: String = "",
        var companyName: String = "",
        var trackingNumber: String = "",
        var trackingUrl: String = "",
        var idCardUploadUrl: String = ""
    ) : Parcelable {
        /**
         * The read order here must match writeToParcel, or two fields would silently swap values.
         */
        constructor(source: Parcel) : this(
            source.readString() ?: "", //trackingId
            source.readString() ?: "", //companyName
            source.readString() ?: "", //trackingNumber
            source.readString() ?: "", //trackingUrl
            source.readString() ?: "" //idCardUploadUrl
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(trackingId)
            writeString(companyName)
            writeString(trackingNumber)
            writeString(trackingUrl)
            writeString(idCardUploadUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackingSettingInfoEntity> =
                object : Parcelable.Creator<TrackingSettingInfoEntity> {
                    override fun createFromParcel(source: Parcel): TrackingSettingInfoEntity {
                        return TrackingSettingInfoEntity(source)
                    }

                    override fun newArray(size: Int): Array<TrackingSettingInfoEntity?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingSettingEntity> =
            object : Parcelable.Creator<TrackingSettingEntity> {
                override fun createFromParcel(source: Parcel): TrackingSettingEntity {
                    return TrackingSettingEntity(source)
                }

                override fun newArray(size: Int): Array<TrackingSettingEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
