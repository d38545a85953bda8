package app.order.express.tracking

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.common.ext.CommonExt
import app.core.AppContext
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.order.express.ExpressDetailFragment
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import l.a.b.d
import l.a.b.j.b_2

class TabPagerAdapter(private val fragment: ExpressDetailFragment, private val pageCount: Int) : d() {

    override fun b(position: Int): KDTab {
        // Labels count from 1, so position 0 reads "包裹1".
        val tab = KDColorMorphingTextTab(fragment.requireActivity(), "包裹${position + 1}")
        tab.setSelectedBold(true)
        tab.setSelectedTextSize(18f)
        tab.setNormalTextSize(15f)
        tab.setSelectedTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorPrimary))
        tab.setNormalTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.colorTextSecondary))
        tab.setHorizontalPadding(15f)
        // Tapping a tab selects the pager page with the same index.
        tab.setOnClickListener(TabClickListener(fragment, position))
        return tab
    }

    override fun a(): b_2 {
        val indicator = l.a.b.j.c.a(fragment.binding.tab)
        // The sizes below are given in dp and converted to pixels through dp2px.
        indicator.e = CommonExt.dp2px(indicator.d, 5f)
        indicator.f = CommonExt.dp2px(indicator.d, 7f)
        indicator.i = 1
        indicator.h = CommonExt.dp2px(indicator.d, 24f)
        indicator.g = CommonExt.dp2px(indicator.d, 3f)
        val color = ContextCompat.getColor(AppContext.getContext(), R.color.colorIndicator)
        // All three fields get the same indicator colour.
        indicator.j = color
        indicator.k = color
        indicator.l = color
        // Two interpolators are set: accelerating, and decelerating with factor 2.
        indicator.m = AccelerateInterpolator()
        indicator.n = DecelerateInterpolator(2f)
        return indicator
    }

    override fun c(): Int {
        // Equals the page count passed in. ExpressDetailObserver builds this adapter only when
        // that count is above 1.
        return pageCount
    }
}
