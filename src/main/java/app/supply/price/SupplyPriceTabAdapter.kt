/*
 * Builds the tabs for the supply price tab layout, creating one ShadowGradientTab per entry of
 * viewModel.tabTitles, labelled with that title.
 */
package app.supply.price

import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Tab count and titles both come from viewModel.tabTitles, so they stay in step.
 */
class SupplyPriceTabAdapter(private val fragment: SupplyPriceManageFragment) : github.xuqk.kdtablayout.KDTabAdapter() {
    override fun getTabCount(): Int {
        return fragment.viewModel.tabTitles.size
    }

    override fun createTab(position: Int): KDTab {
        return ShadowGradientTab(
            fragment.requireActivity(), fragment.viewModel.tabTitles[position]
        ).apply {
            // Each tab gets its own TabClickListener holding the fragment and that tab's position.
            setOnClickListener(TabClickListener(fragment, position))
        }
    }

}
