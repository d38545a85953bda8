package app.main.order.ui;

import android.view.View;

import app.analytics.Tracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment;

public final class SupplyPriceAllTabClickListener implements View.OnClickListener {
    public final View view;
    public final HomePageFragment host;
    public long lastClickTime;

    /**
     * lastClickTime starts at 0, so the first click always passes the 500 ms gate.
     */
    public SupplyPriceAllTabClickListener(long lastClickTime, View view, HomePageFragment host) {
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
            // Opens supply price management at tab 0 and tracks it under the fixed label "供货价".
            SupplyPriceManageFragment.navigateTo(host.getNavController(), 0);
            Tracker.trackButtonClick(host.pageType2(), "供货价", "首页");
        }
        // This runs for every click, including those dropped by the gate.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
