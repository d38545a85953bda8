package app.goods.editor;

import android.view.View;

import androidx.navigation.NavController;

import app.util.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment;

public final class EditGoodsClickListener implements View.OnClickListener {
    public final View view;
    public final EditGoodsFragment fragment;
    public long lastClickTime;

    /**
     * The field starts at 0 instead of taking the argument, so the first click always passes the
     * 500 ms gate.
     */
    public EditGoodsClickListener(long lastClickTime, View view, EditGoodsFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Ignore repeated clicks within 500 ms
        long now;
        if ((now = System.currentTimeMillis()) - lastClickTime > 500L) {
            lastClickTime = now;
            NavController navController;
            // Navigation to the spec editor is skipped when the fragment has no controller.
            if ((navController = fragment.getNavController()) != null)
                AppUtils.INSTANCE.navigateByAction(R.id.editGoodsSpecFragment, navController);
        }
        // This runs for every click, including ones dropped by the gate.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
