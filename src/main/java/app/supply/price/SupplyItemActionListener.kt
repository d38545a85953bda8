/*
 * Handles taps on the edit and ignore buttons inside a supply price row. Edit navigates to the
 * modify screen for that entry. Ignore opens a delete confirmation dialog whose confirm action is
 * DeletePriceDialogAction. Both send a tracking event with the page type.
 */
package app.supply.price

import android.view.View
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixsalio.android.supplier.R

class SupplyItemActionListener(private val fragment: SupplyPriceListFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is looked up in the fragment's adapter by position, not through the adapter
        // parameter.
        val entity = fragment.adapter.data[position]
        when (view.id) {
            R.id.id_supply_price_edit -> {
                // When navController is null, navigation is skipped but the tracking event below
                // is still sent.
                fragment.navController?.let { CoroutineUtils.navigateSafely(it, ActionToSupplyPriceModifyFragment(entity.id)) }
                Tracker.trackIconClick(
                    fragment.pageType2(), "修改", "供货价管理"
                )
            }
            R.id.id_supply_price_ignore -> {
                CoroutineUtils.confirmDialog("您确定要删除此条供货价修改申请吗？", "取消", "确定", DeletePriceDialogAction(fragment, entity))
                    .showIn(fragment.childFragmentManager)
                Tracker.trackIconClick(
                    fragment.pageType2(), "删除", "供货价管理"
                )
            }
        }
    }
}
