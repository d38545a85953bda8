/*
 * A navigation action to the supply price modify screen. Its arguments bundle carries
 * applicationId, even when null, under the key "applicationId".
 */
package app.supply.price

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

data class ActionToSupplyPriceModifyFragment(
        val applicationId : String?
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_supply_price_modify_fragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("applicationId", this.applicationId)
        return result
    }
}
