package app.main.order.ui;

import android.view.View;

import androidx.navigation.NavController;

import app.analytics.Tracker;
import app.util.AppUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.R;

public final class SupplyPriceSettingsClickListener implements View.OnClickListener {
    public final View view;
    public final HomePageFragment host;
    public long lastClickTime;

    /**
     * lastClickTime starts at 0, so the first click always passes the 500 ms gate.
     */
    public SupplyPriceSettingsClickListener(long lastClickTime, View view, HomePageFragment host) {
        this.view = view;
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Ignore repeated clicks within 500 ms
        long now;
        if ((now = System.currentTimeMillis()) - lastClickTime > 500) {
            lastClickTime = now;
            NavController nav = host.getNavController();

            // Navigation is skipped without a controller, but the icon click is still tracked.
            if (nav != null)
                AppUtils.navigateByAction(R.id.action_to_synchronizeSettingsProgress, nav);
            Tracker.trackIconClick(host.pageType2(), "设置", "首页");
        }
        // This runs for every click, even ones the gate drops.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
