/*
 * Two owner kinds, each with a fixed integer code in value.
 */
package com.ixsalio.android.supplier.repository

enum class LiveOwner(val value: Int) {

    // 平台
    PLATFORM(1),

    // 商家
    MERCHANT(2)
}
