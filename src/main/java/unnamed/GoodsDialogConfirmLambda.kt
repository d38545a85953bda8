/*
 * Acts as a confirm callback for a goods dialog: for one goods entry, kind 0 starts an unlist
 * action and kind 1 a list action on the fragment's view model, each keyed by the entry's spu id,
 * and then the dialog is dismissed.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import app.goods.edit.GoodsListFragment
import app.goods.edit.ListGoodsAction
import app.goods.edit.UnlistGoodsAction
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

class GoodsDialogConfirmLambda(private val kind: Int, private val fragment: GoodsListFragment, private val goods: GoodsListEntity): (View, DialogFragment) -> Unit {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        // Any kind other than 0 or 1 neither starts an action nor closes the dialog.
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                val spuId = goods.spuId
                viewModel.launchSafely { UnlistGoodsAction(viewModel, spuId)() }
                dialog.dismiss()
            }
            1 -> {
                val viewModel = fragment.viewModel
                val spuId = goods.spuId
                viewModel.launchSafely { ListGoodsAction(viewModel, spuId)() }
                dialog.dismiss()
            }
        }
    }
}
