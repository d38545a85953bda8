/*
 * Routes taps on a goods row's price, stock and shelf buttons to the matching action. The row's
 * item comes from the fragment's goodsAdapter data by position, and the branch is chosen by the
 * tapped view's id. The price button opens the price screen for the item's spuId. The stock button
 * opens the inventory screen or a stock-edit dialog. The shelf button asks for confirmation before
 * the change. Each branch records a button-click event under the fragment's page type with the
 * "商品列表" label.
 */
package app.goods.edit

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.analytics.Tracker
import app.main.order.ui.ModifyInventoryDirections
import app.main.order.ui.PriceDirections
import app.oss.upload.CoroutineUtils
import app.ui.dialog2.ViewDialogFragment
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.R
import unnamed.GoodsDialogConfirmLambda

class GoodsChildClickListener(private val fragment: GoodsListFragment) : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item is read from fragment.goodsAdapter, not from the adapter argument, so
            // position must be a valid index into that list.
            val item = fragment.goodsAdapter.data[position]
            when (view.id) {
                R.id.btnPrice -> {
                    // When navController is null, nothing is navigated, but the click below is
                    // still tracked.
                    fragment.navController?.let { CoroutineUtils.navigateSafely(it, PriceDirections(item.spuId)) }
                    Tracker.trackButtonClick(fragment.pageType2(), (view as? TextView)?.text, "商品列表")
                }
                R.id.btnStock -> {
                    // Items with specs edit inventory per SKU on a separate screen; items without
                    // specs edit a single stock value in an inline dialog.
                    if (item.hasSpec) {
                        fragment.navController?.let { CoroutineUtils.navigateSafely(it, ModifyInventoryDirections(item.spuId)) }
                    } else {
                        // The dialog uses the dialog_edit_stock layout, and StockEditDialogHandler
                        // supplies its behaviour for this fragment and item; it is shown through
                        // the fragment's child fragment manager.
                        ViewDialogFragment(
                            R.layout.dialog_edit_stock,
                            StockEditDialogHandler(fragment, item),
                            AppUtils.dipToPixels(1, 45).toInt(),
                            gravity = Gravity.CENTER,
                            // dialog style resource
                            animStyle = R.style.BaseDialogCenterAnim
                        ).showIn(fragment.childFragmentManager)
                    }
                    Tracker.trackButtonClick(fragment.pageType2(), (view as? TextView)?.text, "商品列表")
                }
                R.id.btnUpDown -> {
                    // An item on shelves gets the take-down prompt and confirm code 0; an item off
                    // shelves gets the put-up prompt and code 1.
                    if (item.onShelves) {
                        CoroutineUtils.showConfirmDialog("您确定要下架该商品吗？",
                            "取消",
                            "确定",
                            GoodsDialogConfirmLambda(0, fragment, item)).showIn(fragment.childFragmentManager)
                        // Shelf clicks are tracked with a fixed label instead of the button text,
                        // so both branches report the action taken.
                        Tracker.trackButtonClick(fragment.pageType2(), "下架", "商品列表")
                    } else {
                        CoroutineUtils.showConfirmDialog("您确定要上架该商品吗？",
                            "取消",
                            "确定",
                            GoodsDialogConfirmLambda(1, fragment, item)).showIn(fragment.childFragmentManager)
                        Tracker.trackButtonClick(fragment.pageType2(), "上架", "商品列表")
                    }
                }
            }
        }
    }
