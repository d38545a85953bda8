/*
 * Binds the update dialog's views to an AppUpdateEntity. The close icon dismisses the dialog, but
 * for a forced update it is made invisible and gets no listener, so it cannot close the dialog.
 * The version text acts as the update button through UpdateClickListener, and the entity's
 * instruction fills the description text.
 */
package app.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity

class UpdateDialogBinder(
    private val entity: AppUpdateEntity,
    private val updateManager: AppUpdateManager
) : ViewConverter() {
    override fun convert(dialogView: View, dialog: DialogFragment) {
        dialogView.findViewById<ImageView>(R.id.ivClose).apply {
            if (entity.needForceUpdate) {
                visibility = View.INVISIBLE
            } else {
                setOnClickListener(DismissDialogListener(dialog))
            }
        }
        dialogView.findViewById<TextView>(R.id.tvUpdateVersion)
            .setOnClickListener(UpdateClickListener(updateManager, entity, dialog))
        dialogView.findViewById<TextView>(R.id.tvUpdateInstruction).text = entity.instruction
    }
}
