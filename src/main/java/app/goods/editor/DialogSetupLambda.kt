package app.goods.editor

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Shared no-op setup for dialogs whose layout needs no wiring.
 */
object DialogSetupLambda : (View, DialogFragment) -> Unit {
    override fun invoke(view: View, dialog: DialogFragment) {
        // No setup needed for this dialog.
    }
}
