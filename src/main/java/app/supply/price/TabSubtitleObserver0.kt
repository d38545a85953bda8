/*
 * Shows the observed count as the subtitle of the tab layout's first child view, which must be a
 * ShadowGradientTab.
 */
package app.supply.price

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment
import com.ixsalio.android.supplier.widget.tablayout.ShadowGradientTab

class TabSubtitleObserver0(private val f: SupplyPriceManageFragment) : Observer<Int?> {
    /**
     * A null count is shown as the text "null".
     */
    override fun onChanged(value: Int?) {
        (f.binding.tabLayout.getChildAt(0) as ShadowGradientTab).subTitle = value.toString()
    }
}
