/*
 * Handles child-view clicks in the SearchOrderFragment's results. Only the btnUploadNumber button
 * acts: for the order at the clicked position it navigates to the tracking number upload
 * destination with a flag picked from the order's status and the order number.
 */
package app.order.ui

import android.view.View
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

class SearchOrderItemClickListener(private val fragment: SearchOrderFragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.btnUploadNumber) {
            return
        }
        // position indexes the fragment's adapter data, so it must be the adapter this listener is
        // attached to.
        val order = fragment.adapter.data[position]
        // Status "20" passes true and "30" passes false; any other status, or a null
        // navController, does nothing.
        when (order.orderStatus) {
            "20" -> fragment.navController?.let {
                CoroutineUtils.navigate(
                    it,
                    UploadTrackingNumberDirections(
                        true,
                        order.orderSn
                    )
                )
            }
            "30" -> fragment.navController?.let {
                CoroutineUtils.navigate(
                    it,
                    UploadTrackingNumberDirections(
                        false,
                        order.orderSn
                    )
                )
            }
        }
    }

}
