/*
 * Fills the privacy dialog's inflated view. It caps the height of the scroll area, shows the
 * spannable message with tappable spans, and wires the agree button to PermissionClickListener and
 * the disagree button to FinishClickListener, both bound to the same splash activity.
 */
package app.splash.privacy

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.ToastUtils
import app.ui.dialog2.ViewConverter
import com.ixsalio.android.supplier.widget.MaxHeightScrollView
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.splash.SplashActivity

class PrivacyDialogBinder(private val message: SpannableString, private val activity: SplashActivity) : ViewConverter() {
    override fun convert(dialogView: View, dialog: DialogFragment) {
        val scrollView = dialogView.findViewById<MaxHeightScrollView>(R.id.box)
        // Limit the text area to 3/5 of the screen height
        scrollView.mMaxHeight = ToastUtils.screenHeight * 3 / 5
        val privacy = dialogView.findViewById<TextView>(R.id.privacy)
        // Without LinkMovementMethod, ClickableSpans such as AgreementSpan in the message would
        // not respond to taps.
        privacy.movementMethod = LinkMovementMethod.getInstance()
        privacy.text = message

        dialogView.findViewById<TextView>(R.id.agreed)
                .setOnClickListener(PermissionClickListener(activity))
        dialogView.findViewById<TextView>(R.id.not_agree)
                .setOnClickListener(FinishClickListener(activity))
    }
}
