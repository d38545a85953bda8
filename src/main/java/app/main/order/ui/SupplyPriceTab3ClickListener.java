package app.main.order.ui;

import android.view.View;
import android.widget.TextView;

import app.analytics.Tracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.ui.price.SupplyPriceManageFragment;

public final class SupplyPriceTab3ClickListener implements View.OnClickListener {
    public final View view;
    public final HomePageFragment host;
    public long lastClickTime;

    /**
     * lastClickTime starts at 0, so the first click always passes the 500 ms gate.
     */
    public SupplyPriceTab3ClickListener(long lastClickTime, View view, HomePageFragment host) {
        this.view = view;
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {


        // Ignore repeated clicks within 500 ms
        long now;
        if ((now = System.currentTimeMillis()) - lastClickTime > 500L) {
            lastClickTime = now;
            SupplyPriceManageFragment.navigateTo(host.getNavController(), 3);
            // The label is the text of the view bound at construction, not the clicked view. It is
            // null when that view is not a TextView.
            Tracker.trackButtonClick(host.pageType2(), (this.view instanceof TextView ? (TextView) this.view : null) != null ? ((TextView) this.view).getText() : null, "首页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
