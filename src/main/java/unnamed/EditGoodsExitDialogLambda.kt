/*
 * Closes the dialog and then pops the fragment's navigation back stack; kind 0 and kind 1 run the
 * same two steps.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class EditGoodsExitDialogLambda(private val kind: Int, private val fragment: EditGoodsFragment): (View, DialogFragment) -> Unit {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        // Any other kind value does nothing, so the dialog stays open.
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.navController?.popBackStack()
            }
            1 -> {
                dialog.dismiss()
                fragment.navController?.popBackStack()
            }
        }
    }
}
