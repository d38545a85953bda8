package app.main.order.ui

import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.KDTabAdapter

/**
 * Tab count comes from statusNames, so tabs follow that list's order and length.
 */
class TabLayoutAdapter(private val fragment: OrderListFragment) : KDTabAdapter() {

    override fun getTabCount(): Int {
        return fragment.viewModel.statusNames.size
    }

    override fun createTab(position: Int): KDTab {
        // activity!! throws if the fragment is detached, so tabs must be built while attached.
        return ShadowGradientTab(fragment.activity!!, fragment.viewModel.statusNames[position]).apply {
            setOnClickListener(TabClickListener(fragment, position))
        }
    }
}
