/*
 * Dialog callback that ignores both the dialog and its view and pops the detail fragment's back
 * stack; it does nothing when navController is null.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

class DialogDismissLambda(
    private val fragment: EditGoodsDetailFragment
) : (View, DialogFragment) -> Unit {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        fragment.navController?.popBackStack()
    }

}
