/*
 * Parcelable callback that BindingDialogFragment calls with its inflated view and binding.
 * writeToParcel writes nothing, so no subclass state survives a parcel, and the creator rebuilds
 * every instance as a DefaultBindingConverter.
 */
package app.ui.dialog2

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BindingConverter<D : ViewDataBinding> : Parcelable {

    constructor()

    constructor(parcel: Parcel)

    abstract fun convert(dialogView: View, dialogBinding: D, dialog: DialogFragment)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = BindingConverterCreator()
    }

    class BindingConverterCreator : Parcelable.Creator<BindingConverter<ViewDataBinding>> {
        override fun createFromParcel(parcel: Parcel): BindingConverter<ViewDataBinding> {
            return DefaultBindingConverter(parcel)
        }

        override fun newArray(size: Int): Array<BindingConverter<ViewDataBinding>?> {
            return arrayOfNulls(size)
        }
    }

}
