package app.supply.price

import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab
import github.xuqk.kdtablayout.widget.KDTab

/**
 * Tab count and titles both come from viewModel.tabNames, so they stay in step.
 */
class SupplyPriceTabAdapter(private val fragment: SupplyPriceManageFragment) : l.a.b.d() {
    override fun c(): Int {
        return fragment.viewModel.tabNames.size
    }

    override fun b(position: Int): KDTab {
        return ShadowGradientTab(
            fragment.requireActivity(), fragment.viewModel.tabNames[position]
        ).apply {
            // Each tab gets its own listener that carries its position.
            setOnClickListener(TabClickListener(fragment, position))
        }
    }

}
