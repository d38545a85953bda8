/*
 * Resolves the row from the fragment's own goods adapter, not from the adapter passed in, and uses
 * its spuId for navigation and tracking.
 */
package app.goods.edit

import android.view.View
import app.analytics.Tracker
import app.main.order.ui.GoodsPreviewActionDirections
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

// Opens the goods preview for the clicked item and tracks the product click

class ItemChildClickListener(private val fragment: GoodsListFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = fragment.goodsAdapter.data[position]
        val controller = fragment.navController
        val spuId = entity.spuId
        // With no nav controller, navigation is skipped, but the click is still tracked.
        if (controller != null) {
            // The false flag is passed to the preview directions as given.
            CoroutineUtils.navigateSafe(controller, GoodsPreviewActionDirections(spuId, false))
        }
        Tracker.trackEvent(
            "ProductClick",
            "business" to fragment.pageType2(), "page_type" to "商品列表",
            "product_id" to entity.spuId, "product_title" to entity.name
        )
    }
}
