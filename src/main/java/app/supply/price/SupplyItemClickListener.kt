/*
 * Opens the detail screen for a tapped supply price row and sends a SupplyListClick tracking event
 * with the row's id, name and a status label. The row is read from the fragment's adapter data by
 * position.
 */
package app.supply.price

import android.view.View
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SupplyItemClickListener(private val fragment: SupplyPriceListFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = fragment.adapter.data[position]
        // When navController is null, navigation is skipped but the tracking event is still sent.
        fragment.navController?.let { CoroutineUtils.navigateSafely(it, ActionToSupplyPriceDetailFragment(entity.id)) }
        // Effective entries report their effect text instead of the status text
        val status = if (entity.status == "10") {
            entity.effectStr
        } else {
            entity.statusStr
        }
        Tracker.trackEvent(
            "SupplyListClick",
            "business" to fragment.pageType2(),
            "page_type" to "供货价管理",
            "supply_id" to entity.id,
            "supply_name" to entity.name,
            "supply_status" to status
        )
    }
}
