/*
 * Handles a tap on a search result. If the fragment has a NavController, it opens the goods
 * preview for the tapped item's spuId with the flag false. It then logs a SearchResultClick event
 * describing the result and the current search.
 */
package app.goods.edit

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

class SearchGoodsItemClickListener(private val fragment: SearchGoodsFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        val item = fragment.adapter.data[pos]
        // Navigation is skipped when navController is null, but the tracking event below is still
        // sent.
        fragment.navController?.let { CoroutineUtils.navigateSafe(it, GoodsPreviewDirections(item.spuId, false)) }
        // position is the adapter position as text; the keyword is whatever searchInput holds.
        Tracker.trackEvent("SearchResultClick",
            "business" to fragment.initContent(),
            "product_id" to item.spuId,
            "product_title" to item.name,
            "position" to pos.toString(),
            "search_keyword" to fragment.viewModel.searchInput.value
        )
    }

}
