/*
 * Moves GoodsFragment's pager to a fixed sub-tab position on tap and logs that tab's title.
 */
package app.main.order.ui

import android.view.View
import app.analytics.Tracker

class SubTabClickListener(val goodsFragment: GoodsFragment, val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        goodsFragment.binding.pager.currentItem = position
        // The same position indexes tabTitles, so the titles must follow the pager's page order.
        Tracker.trackTabClickOptional(
            business = goodsFragment.pageType2(),
            pageType = goodsFragment.pageType(),
            tab1Name = goodsFragment.viewModel.tabTitles[position]
        )
    }

}
