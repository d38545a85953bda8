/*
 * Applies each emitted integer as the bottom padding of the fragment's FormScrollBinding root and
 * keeps the start, top and end padding as they are. The cast throws for any other binding type.
 */
package app.supply.price

import androidx.lifecycle.Observer
import app.ui.binding.FormScrollBinding
import com.ixsalio.android.supplier.ui.price.SupplyPriceModifyFragment

class PaddingObserver(private val fragment: SupplyPriceModifyFragment) :
    Observer<Int> {

    override fun onChanged(padding: Int) {
        val binding = fragment.binding as FormScrollBinding
        binding.root.setPaddingRelative(
            binding.root.paddingStart,
            binding.root.paddingTop,
            binding.root.paddingEnd,
            padding
        )
    }
}
