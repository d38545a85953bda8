/*
 * Fills a title-and-message dialog layout with the given texts, caps the message scroll area's
 * height, and wires the ivClise icon to ConfirmDialogListener with this dialog.
 */
package app.combine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.ToastUtils
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.widget.MaxHeightScrollView

class CustomDialogContent(
    private val title: String,
    private val message: String
) : ViewConverter() {
    override fun convert(holder: View, dialog: DialogFragment) {
        with(holder) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvMsg).text = message
            findViewById<MaxHeightScrollView>(R.id.scvMsg).run {
                // Integer math: a 2000-pixel screenHeight gives a cap of 2000 * 2 / 5 = 800, so
                // longer messages scroll.
                mMaxHeight = ToastUtils.screenHeight * 2 / 5
            }
            findViewById<ImageView>(R.id.ivClise).setOnClickListener(ConfirmDialogListener(dialog))
        }
    }
}
