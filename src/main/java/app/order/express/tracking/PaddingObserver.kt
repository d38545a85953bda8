/*
 * Applies each emitted Int, in pixels, as the bottom padding of the fragment's root view and keeps
 * its existing start, top and end padding; 40 gives a 40-pixel bottom inset.
 */
package app.order.express.tracking

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment

class PaddingObserver(private val fragment: UploadTrackingNumberFragment) : Observer<Int> {
    override fun onChanged(padding: Int) {
        fragment.binding.root.setPaddingRelative(
            fragment.binding.root.paddingStart,
            fragment.binding.root.paddingTop,
            fragment.binding.root.paddingEnd,
            padding
        )
    }
}
