/*
 * On each click, hands the stored dialog fragment, the "$dialog" string and the clicked view to
 * AppUtils.INSTANCE.dismissAndTrackClick, with the same body as CancelDialogListener.
 */
package app.combine;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class CloseDialogListener implements View.OnClickListener {

    public final DialogFragment dialog;

    public CloseDialogListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", v);
    }
}
