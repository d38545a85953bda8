package app.goods.editor;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final DialogFragment dialog;

    public DialogDismissClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every click is passed on with the fixed tag "$dialog". There is no repeat-click gate
        // here.
        AppUtils.INSTANCE.dismissAndTrackClick(dialog, "$dialog", view);
    }
}
