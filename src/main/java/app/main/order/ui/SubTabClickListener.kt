package app.main.order.ui

import android.view.View
import app.combine.AnalyticsTracker

class SubTabClickListener(val goodsFragment: GoodsFragment, val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // position indexes both the pager and tabTitles, so the title lookup throws when position
        // is outside tabTitles.
        goodsFragment.binding.pager.currentItem = position
        AnalyticsTracker.trackTabClick(
            pageType2 = goodsFragment.pageType2(),
            pageType = goodsFragment.pageType(),
            tabTitle = goodsFragment.getViewModel().tabTitles[position]
        )
    }

}
