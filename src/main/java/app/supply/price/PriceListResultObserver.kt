/*
 * Renders each list result into the fragment's refresh layout, list and adapter through show, with
 * a picture and message for the no-data case.
 */
package app.supply.price

import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils.show
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.SupplyPriceEntity

class PriceListResultObserver(private val f: SupplyPriceListFragment) : Observer<UiModel<ListModel<SupplyPriceEntity>>> {
    override fun onChanged(value: UiModel<ListModel<SupplyPriceEntity>>) {
        // A new click listener for the fragment is built on every emission.
        value.show(
            f.binding.refreshLayout,
            f.binding.recyclerView,
            f.adapter,
            ParentViewModelClickListener(f),
            R.drawable.pic_no_data,
            "抱歉，没有找到相关供货价管理"
        )
    }
}
