/*
 * Acts as a confirm callback on the goods search screen: for the given goods entry, kind 0
 * launches a delist action and kind 1 a shelve action through the fragment's view model, and
 * either branch then dismisses the dialog.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import app.goods.edit.DelistGoodsAction
import app.goods.edit.ShelveGoodsLambda
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

class SearchGoodsDialogConfirmLambda(private val kind: Int, private val fragment: SearchGoodsFragment, private val goods: GoodsListEntity): (View, DialogFragment) -> Unit {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        // Other kind values do nothing, which leaves the dialog open.
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val spuId = goods.spuId
                viewModel.launchSafely { DelistGoodsAction(viewModel, spuId)() }
                dialog.dismiss()
            }
            1 -> {
                val viewModel = fragment.viewModel
                val spuId = goods.spuId
                viewModel.launchSafely { ShelveGoodsLambda(viewModel, spuId)() }
                dialog.dismiss()
            }
        }
    }
}
