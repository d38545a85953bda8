/*
 * Same behaviour as CloseDialogListener: each click passes its dialog, a fixed label and the view
 * to AppUtils.dismissAndTrackClick.
 */
package app.order.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class DismissDialogListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public DismissDialogListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", view);
    }
}
