/*
 * Observer that redraws the whole goods list of a ModifyInventoryFragment on any UiModel emission,
 * success or failure, without reading its content.
 */
package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment

/**
 * 商品适配器更新观察者
 */
class InventoryAdapterObserver(private val inventoryFragment: ModifyInventoryFragment) :
    Observer<UiModel<*>> {
    override fun onChanged(t: UiModel<*>) {
        inventoryFragment.goodsAdapter.notifyDataSetChanged()
    }
}
