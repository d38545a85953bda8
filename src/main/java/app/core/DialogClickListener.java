/*
 * Click listener that dismisses the given dialog fragment and records the click, all through
 * AppUtils.dismissAndTrackClick with the "$dialog" tag.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class DialogClickListener implements View.OnClickListener {

    public final DialogFragment dialog;

    @Override
    public final void onClick(View view) {
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", view);
    }

    public DialogClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
