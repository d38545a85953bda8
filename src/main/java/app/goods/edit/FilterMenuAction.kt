/*
 * Applies a pick from the status filter popup to the batch goods list, reloading only when the
 * filter actually changes.
 */
package app.goods.edit

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.combine.PopMenuEntity
import app.popup.BasePopup
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

// Lambda for filtering menu action
class FilterMenuAction(private val fragment: GoodsEditListFragment) :
    (View, BasePopup<*>, PopMenuEntity) -> Unit {

    override fun invoke(v: View, pop: BasePopup<*>, menu: PopMenuEntity) {
        // Picking the filter that is already active skips the label update and the reload.
        if (fragment.viewModel.statusFilter.value != menu.id) {
            fragment.viewModel.statusFilter.value = menu.id
            fragment.binding.tvFilter.text = menu.text
            fragment.viewModel.refresh()
        }
        // Tracking and dismissal run even when the filter did not change; a non-TextView view
        // tracks a null label.
        Tracker.trackLabelClick(fragment.initContent(), (v as? TextView)?.text, "批量商品列表")
        pop.dismiss()
    }
}
