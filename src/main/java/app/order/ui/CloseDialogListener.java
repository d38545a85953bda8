/*
 * Click listener that passes its dialog, a fixed label and the clicked view to
 * AppUtils.dismissAndTrackClick on each click.
 */
package app.order.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class CloseDialogListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public CloseDialogListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", view);
    }
}
