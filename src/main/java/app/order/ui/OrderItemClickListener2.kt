/*
 * Handles child-view clicks in an OrderStatusFragment's list. Only the btnUploadNumber button
 * acts: for the order at the clicked position it navigates to the tracking upload destination,
 * passing a flag picked from the order's status along with the order number.
 */
package app.order.ui

import android.view.View
import app.main.order.ui.UploadTrackingDirections
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixsalio.android.supplier.R

class OrderItemClickListener2(private val orderFragment: OrderStatusFragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.btnUploadNumber) {
            return
        }
        // position indexes the fragment's own adapter data, so the clicked list and that adapter
        // must be the same instance.
        val order = orderFragment.adapter.data[position]
        // Status "20" passes true and "30" passes false; any other status, or a null
        // navController, does nothing.
        when (order.orderStatus) {
            "20" -> orderFragment.navController?.let {
                CoroutineUtils.navigate(
                    it,
                    UploadTrackingDirections(
                        true,
                        order.orderSn
                    )
                )
            }
            "30" -> orderFragment.navController?.let {
                CoroutineUtils.navigate(
                    it,
                    UploadTrackingDirections(
                        false,
                        order.orderSn
                    )
                )
            }
        }
    }

}
