/*
 * Models one row of an express detail list as a multi-type item, and picks its view type from
 * which of its fields are filled in.
 */
package com.ixsalio.android.supplier.repository.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class ExpressDetailEntity(
    var trackingNumber: String = "",
    var companyName: String = "",
    var trackingState: String = "",
    var time: String = "",
    var context: String = ""
) : MultiItemEntity {

    override val itemType: Int
        get() = when {
            // A non-empty trackingNumber takes precedence even when context is also set; only
            // without one does a non-empty context select the tracking type.
            trackingNumber.isNotEmpty() -> TYPE_EXPRESS_INFO
            context.isNotEmpty() -> TYPE_EXPRESS_TRACKING
            else -> TYPE_UN_EXPRESS_TRACKING
        }

    companion object {
        const val TYPE_EXPRESS_INFO = 1
        const val TYPE_UN_EXPRESS_TRACKING = 2
        const val TYPE_EXPRESS_TRACKING = 3

        /**
         * Copies only time and context, turning nulls into empty strings, so the result is
         * TYPE_EXPRESS_TRACKING when context is non-empty and TYPE_UN_EXPRESS_TRACKING otherwise.
         */
        fun translateData(trackingStateInfo: OrderTrackingDetailEntity.TrackingStateInfo): ExpressDetailEntity {
            return with(trackingStateInfo) {
                ExpressDetailEntity(
                    time = time ?: "",
                    context = context ?: ""
                )
            }
        }

    }
}
