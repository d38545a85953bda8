/*
 * Parcelable callback that ViewDialogFragment calls to set up its inflated view. Nothing is
 * written to the parcel, and the creator rebuilds any saved instance as a DefaultViewConverter.
 */
package app.ui.dialog2

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.DialogFragment

abstract class ViewConverter : Parcelable {

    constructor()

    constructor(parcel: Parcel)

    /**
     * Called from onCreateView with the inflated root and its dialog.
     */
    abstract fun convert(dialogView: View, dialog: DialogFragment)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = ViewConverterCreator()
    }

    class ViewConverterCreator : Parcelable.Creator<ViewConverter> {
        override fun createFromParcel(parcel: Parcel): ViewConverter {
            return DefaultViewConverter(parcel)
        }

        override fun newArray(size: Int): Array<ViewConverter?> {
            return arrayOfNulls(size)
        }
    }
}
