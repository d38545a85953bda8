/*
 * Passes the held dialog fragment, the "$dialog" string and the clicked view to
 * AppUtils.INSTANCE.dismissAndTrackClick on each click, like its three sibling listeners.
 */
package app.combine;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class DismissDialogListener implements View.OnClickListener {

    public final DialogFragment dialog;

    public DismissDialogListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", v);
    }
}
