/*
 * Pops the upload fragment's back stack when the dialog confirms; does nothing if the fragment has
 * no navController.
 */
package app.order.express.tracking

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ixsalio.android.supplier.ui.order.express.UploadTrackingNumberFragment

class DialogConfirmAction(
    private val fragment: UploadTrackingNumberFragment
) : ((View, DialogFragment) -> Unit) {

    override fun invoke(dialogView: View, dialog: DialogFragment) {
        fragment.navController?.popBackStack()
    }
}
