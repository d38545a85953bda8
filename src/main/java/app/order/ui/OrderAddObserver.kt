package app.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import app.core.process.UiModel

class OrderAddObserver(private val mFragment: OrderStatusFragment) : Observer<UiModel<OrderEntity>> {

    override fun onChanged(uiModel: UiModel<OrderEntity>) {
        if(uiModel.isSuccess){
            uiModel.takeData()?.run {
                // An empty list accepts the order; an order
                // matching the last orderSn is skipped.
                if (mFragment.adapter.data.lastOrNull()?.orderSn != orderSn) {
                    mFragment.adapter.addData(this)
                }
            }

        }
    }
}
