package app.goods.editor;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment;

public final class GoodsPreviewBackClickListener implements View.OnClickListener {
    public final View view;
    public final GoodsPreviewFragment fragment;

    public long lastClickTime;

    /**
     * lastClickTime starts at 0 whatever is passed in, so the first click always goes through.
     */
    public GoodsPreviewBackClickListener(long lastClickTime, View view, GoodsPreviewFragment fragment) {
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
            // requireActivity throws if the fragment is not attached to an activity.
            fragment.requireActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
