/*
 * Looks up the owner's ViewModelStore on each call, resolving the owner through the supplied
 * producer.
 */
package com.ixsalio.android.supplier.ui.goods

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer<VS : ViewModelStoreOwner>(
    private val producer: () -> VS
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = producer().viewModelStore

}
