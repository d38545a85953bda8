/*
 * Describes the navigation step to the supply price detail screen. The action id selects the nav
 * graph route, and arguments puts applicationId, which may be null, into a new Bundle under the
 * key "applicationId".
 */
package app.supply.price

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

/**
 * Navigation action to [SupplyPriceDetailFragment].
 */
data class ActionToSupplyPriceDetailFragment(
    val applicationId: String?
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val actionId: Int get() = R.id.action_to_supply_price_detail_fragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("applicationId", this.applicationId)
        return result
    }
}
