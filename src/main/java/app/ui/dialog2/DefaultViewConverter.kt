package app.ui.dialog2

import android.os.Parcel
import android.view.View

import androidx.fragment.app.DialogFragment

// Converter restored from a parcel; it leaves the view as it is
class DefaultViewConverter constructor(parcel: Parcel) : ViewConverter(parcel) {
    /**
     * Leaves the view untouched; a restored dialog shows its inflated layout.
     */
    override fun convert(dialogView: View, dialog: DialogFragment) {
    }
}
