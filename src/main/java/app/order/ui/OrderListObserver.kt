package app.order.ui

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.core.process.process
import app.ui.binding.RefreshListBinding3
import com.ixsalio.android.supplier.R

class OrderListObserver(private val mFragment: OrderListFragment) : Observer<UiModel<OrderDataEntity>> {

    override fun onChanged(uiModel: UiModel<OrderDataEntity>) {
        // binding is force-unwrapped, so this may only fire while the view exists; the empty-state
        // button reloads both the parent's order count and this list.
        uiModel.process(
            (mFragment.binding!! as RefreshListBinding3).refreshLayout,
            (mFragment.binding!! as RefreshListBinding3).recyclerView,
            mFragment.adapter,
            btnListener = ParentViewModelClickListener(mFragment),
            imageRes = R.drawable.ic_order_empty,
            emptyMessage = "抱歉，没有找到相关订单"
        )
    }
}
