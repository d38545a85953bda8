package app.ui.dialog2

import android.os.Parcel
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

// Converter restored from a parcel; it leaves the view as it is
class DefaultBindingConverter(parcel: Parcel) : BindingConverter<ViewDataBinding>(parcel) {
    /**
     * Does nothing, so a restored dialog keeps its layout exactly as inflated.
     */
    override fun convert(
        dialogView: View,
        dialogBinding: ViewDataBinding,
        dialog: DialogFragment
    ) {
    }
}
