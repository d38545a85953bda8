/*
 * Keeps the bottom padding of the detail fragment's root view equal to the latest pending count,
 * and leaves the other three sides as they are.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

class DetailPaddingObserver(private val fragment: EditGoodsDetailFragment) : Observer<Int> {
    override fun onChanged(pendingCount: Int) {
        // The count is used as pixels, so a count of 120 gives 120 px of bottom padding.
        fragment.binding.root.setPaddingRelative(
            fragment.binding.root.paddingStart, fragment.binding.root.paddingTop, fragment.binding.root.paddingEnd, pendingCount
        )
    }
}
