/*
 * Subscribes the padding observer to pendingCountState under the view lifecycle.
 * viewLifecycleOwner throws when the fragment has no view, so this must run only while a view
 * exists.
 */
package app.goods.editor

import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

class ObserveDetailRunnable(private val fragment: EditGoodsDetailFragment) : Runnable {
    override fun run() {
        fragment.goodsViewModel.pendingCountState.observe(fragment.viewLifecycleOwner, DetailPaddingObserver(fragment))
    }
}
