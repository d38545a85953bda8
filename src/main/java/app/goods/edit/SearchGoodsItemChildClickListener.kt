/*
 * Dispatches taps on the buttons inside a search result row by view id; each branch reads the
 * row's goods from the fragment's adapter, acts on it and records the tap for the search page with
 * Tracker.
 */
package app.goods.edit

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import app.ui.dialog2.ViewDialogFragment
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment
import unnamed.SearchGoodsDialogConfirmLambda

/**
 * The item buttons of the search results, as on the goods tab: price change, stock (the inventory
 * screen for goods with specs, the quick stock dialog otherwise) and shelve or delist after a
 * confirm dialog.
 */
class SearchGoodsItemChildClickListener(private val fragment: SearchGoodsFragment) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Indexes the fragment's own adapter data, not the adapter argument.
        val item = fragment.adapter.data[position]
        when (view.id) {
            R.id.btnPrice -> {
                // With no navController the price screen does not open, but the tap is still
                // tracked on the next line.
                fragment.navController?.let { CoroutineUtils.navigateSafe(it, ModifyPriceDirections(item.spuId)) }
                Tracker.trackButtonClick(fragment.initContent(), (view as? TextView)?.text, "商品搜索")
            }
            R.id.btnStock -> {
                // Goods with specs open the inventory screen; the others get the stock dialog,
                // which StockDialogBinder fills for this item.
                if (item.hasSpec) {
                    fragment.navController?.let { CoroutineUtils.navigateSafe(it, ModifyInventoryDirections(item.spuId)) }
                } else {
                    ViewDialogFragment(
                        R.layout.dialog_edit_stock,
                        StockDialogBinder(fragment, item),
                        AppUtils.dipToPixels(1, 45).toInt(),
                        gravity = Gravity.CENTER,
                        animStyle = R.style.BaseDialogCenterAnim
                    ).showIn(fragment.childFragmentManager)
                }
                // Tracked whichever path ran, labelled with the button text, or null when the view
                // is not a TextView.
                Tracker.trackButtonClick(fragment.initContent(), (view as? TextView)?.text, "商品搜索")
            }
            R.id.btnUpDown -> {
                // onShelves picks the prompt and the mode given to SearchGoodsDialogConfirmLambda:
                // 0 to delist goods on shelf, 1 to shelve the rest.
                if (item.onShelves) {
                    CoroutineUtils.showConfirmDialog("您确定要下架该商品吗？", "取消", "确定",
                        SearchGoodsDialogConfirmLambda(0, fragment, item)).showIn(fragment.childFragmentManager)
                    // Unlike the other buttons, this one is tracked with a fixed label rather than
                    // the button text.
                    Tracker.trackButtonClick(fragment.initContent(), "下架", "商品搜索")
                } else {
                    CoroutineUtils.showConfirmDialog("您确定要上架该商品吗？", "取消", "确定",
                        SearchGoodsDialogConfirmLambda(1, fragment, item)).showIn(fragment.childFragmentManager)
                    Tracker.trackButtonClick(fragment.initContent(), "上架", "商品搜索")
                }
            }
        }
    }
}
