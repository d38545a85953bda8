/*
 * A click pops the search fragment's navigation back stack and reports the click through Tracker,
 * but a click no more than 500 ms after the last accepted one is dropped. The auto-track call at
 * the end runs for every click, dropped or not.
 */
package app.order.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment;

import app.analytics.Tracker;

public final class ThrottledCancelListener implements View.OnClickListener {
    /**
     * Time of the last accepted click, in milliseconds from System.currentTimeMillis.
     */
    public long lastClickTime;
    public final View targetView;
    public final SearchOrderFragment fragment;

    public ThrottledCancelListener(long lastClickTime, View targetView, SearchOrderFragment fragment) {
        this.targetView = targetView;
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();
        // Ignore repeated clicks within 500 ms
        if (currentClickTime - lastClickTime > 500) {
            // Only accepted clicks move the window: after one accepted at 1000, a click at 1500 is
            // dropped (500 is not over 500) and one at 1501 passes.
            lastClickTime = currentClickTime;
            NavController navController = fragment.getNavController();
            // The pop happens only while the fragment still has a controller, but the click is
            // tracked either way.
            if (navController != null) {
                navController.popBackStack();
            }
            Tracker.trackButtonClick(fragment.initContent(), "取消", "订单搜索");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
