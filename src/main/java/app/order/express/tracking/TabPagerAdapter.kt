/*
 * Builds the tabs and the indicator for ExpressDetailFragment's tab layout, with one tab per
 * package page. Tab positions are used directly as pager indices through TabClickListener, so the
 * count passed in must match the pager's page count. Each tab uses bold, larger primary-coloured
 * text when selected and smaller secondary-coloured text otherwise, and one indicator colour from
 * resources is used for all of its colour fields.
 */
package app.order.express.tracking

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.util.AppUtils
import app.config.AppContext
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator

class TabPagerAdapter(private val fragment: ExpressDetailFragment, private val pageCount: Int) : KDTabAdapter() {

    override fun createTab(position: Int): KDTab {
        // Positions start at 0, so the label number is position plus one: position 0 shows 1 and
        // position 2 shows 3.
        val tab = KDColorMorphingTextTab(fragment.requireActivity(), "包裹${position + 1}")
        tab.setSelectedBold(true)
        tab.setSelectedTextSize(18f)
        tab.setNormalTextSize(15f)
        tab.setSelectedTextColor(ContextCompat.getColor(AppContext.context, R.color.colorPrimary))
        tab.setNormalTextColor(ContextCompat.getColor(AppContext.context, R.color.colorTextSecondary))
        tab.setHorizontalPadding(15f)
        // Each tab gets its own listener carrying its position, so a click selects the matching
        // pager page.
        tab.setOnClickListener(TabClickListener(fragment, position))
        return tab
    }

    override fun createIndicator(): KDTabIndicator {
        val indicator = KDRecIndicator(fragment.binding.tabLayout)
        // The sizes below are given in dp and converted to pixels through dipToPixels.
        indicator.radius = AppUtils.dipToPixels(1, 5f)
        indicator.bottomMargin = AppUtils.dipToPixels(1, 7f)
        indicator.widthMode = 1
        indicator.indicatorWidth = AppUtils.dipToPixels(1, 24f)
        indicator.indicatorHeight = AppUtils.dipToPixels(1, 3f)
        val color = ContextCompat.getColor(AppContext.context, R.color.colorIndicator)
        indicator.color = color
        indicator.startColor = color
        indicator.endColor = color
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2f)
        return indicator
    }

    override fun getTabCount(): Int {
        // Returns the count given at construction; ExpressDetailObserver passes the number of
        // tracking details, the same value it gives the pager adapter.
        return pageCount
    }
}
