/*
 * Acts as a confirm callback for the goods preview dialog: kind 0 starts a delist action and kind
 * 1 a put-on-shelf action for the view model's current spu id, and both branches then dismiss the
 * dialog.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import app.goods.editor.DelistGoodsLambda
import app.goods.editor.PutOnShelfLambda
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class PreviewSubmitDialogLambda(private val kind: Int, private val fragment: GoodsPreviewFragment): (View, DialogFragment) -> Unit {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // When spuId is null no action starts, but the dialog is still dismissed below.
                viewModel.spuId?.let { spuId ->
                    viewModel.launchSafely { DelistGoodsLambda(viewModel, spuId).invoke(this) }
                }
                dialog.dismiss()
            }
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.spuId?.let { spuId ->
                    viewModel.launchSafely { PutOnShelfLambda(viewModel, spuId).invoke(this) }
                }
                dialog.dismiss()
            }
        }
    }
}
