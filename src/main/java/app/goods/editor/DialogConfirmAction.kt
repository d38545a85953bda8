/*
 * Confirm handler for a spec editor dialog that ignores its arguments and pops the fragment's back
 * stack; it does nothing without a NavController.
 */
package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class DialogConfirmAction(

	private val fragment: EditGoodsSpecFragment
) : (View,DialogFragment) -> Unit {
	override fun invoke(view: View, dialog: DialogFragment) {

		val navController = fragment.navController
		navController?.popBackStack()
	}
}
