package app.supply.price

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of SupplyPriceManageFragment: the tab to open, 0 when not given.
 */
data class SupplyPriceManageArgs(
    val tagPosition: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tagPosition", this.tagPosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupplyPriceManageArgs {
            bundle.classLoader = SupplyPriceManageArgs::class.java.classLoader
            // The key is optional; without it the first tab opens.
            val tagPosition: Int = if (bundle.containsKey("tagPosition")) bundle.getInt("tagPosition") else 0
            return SupplyPriceManageArgs(tagPosition)
        }
    }
}
