/*
 * Click handler that calls refresh() on the goods edit fragment's view model each time the view is
 * tapped.
 */
package app.goods.edit

import android.view.View
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

class GoodsEditRefreshClickListener(private val fragment: GoodsEditListFragment) :
    View.OnClickListener {

    override fun onClick(it: View) {
        fragment.viewModel.refresh()
    }

}
