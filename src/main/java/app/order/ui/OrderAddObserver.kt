package app.order.ui

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import app.core.process.UiModel

class OrderAddObserver(private val mFragment: OrderStatusFragment) : Observer<UiModel<OrderEntity>> {

    override fun onChanged(uiModel: UiModel<OrderEntity>) {
        if(uiModel.isSuccess){
            uiModel.takeData()?.run {
                // The list must be non-empty here, since last() throws otherwise; an order
                // matching the last orderSn is skipped.
                if (mFragment.adapter.data.last().orderSn != orderSn) {
                    mFragment.adapter.addData(this)
                }
            }

        }
    }
}
