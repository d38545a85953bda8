/*
 * Feeds each order list result into a shared helper that updates the refresh layout, the recycler
 * view and the adapter. It supplies an empty-state icon and message, plus a retry click that
 * reloads the counts and the list.
 */
package app.order.ui

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.core.process.ListModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import app.ui.binding.RefreshListBinding3
import com.ixsalio.android.supplier.R

class OrderListObserver(private val mFragment: OrderStatusFragment) : Observer<UiModel<ListModel<OrderEntity>>> {

    override fun onChanged(uiModel: UiModel<ListModel<OrderEntity>>) {
        // Throws ClassCastException if the fragment's binding is not a RefreshListBinding3.
        CoroutineUtils.bindListResult(
            uiModel,
            (mFragment.binding as RefreshListBinding3).refreshLayout,
            (mFragment.binding as RefreshListBinding3).recyclerView,
            mFragment.adapter,
            ParentViewModelClickListener(mFragment),
            R.drawable.ic_order_empty,
            "抱歉，没有找到相关订单"
        )
    }
}
