/*
 * Navigation action to the goods preview screen, passing the nullable spuId and the forPreview
 * flag under keys that match the property names.
 */
package app.order.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixsalio.android.supplier.R

data class ActionToGoodsPreviewFragment(val spuId: String?, val forPreview: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_toGoodsPreviewFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // A null spuId is stored as a null string entry under "spuId".
            bundle.putString("spuId", this.spuId)
            bundle.putBoolean("forPreview", this.forPreview)
            return bundle
        }
}
