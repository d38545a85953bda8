/*
 * Click listener on an express view that adds a package, passing null, and then reports the button
 * click to Tracker. Both steps happen at most once per 500 ms. The analytics helper records every
 * click, even a throttled one.
 */
package app.ui.express;

import android.view.View;
import android.widget.TextView;

import app.analytics.Tracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.widget.express.OrderExpressView;

public final class ExpressClickListener implements View.OnClickListener {

    /**
     * The interval argument is not stored, and the window in onClick is a fixed 500 ms.
     */
    public ExpressClickListener(long interval, View target, OrderExpressView expressView) {
        this.target = target;
        this.expressView = expressView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        // Clicks at 1000 and 1400 ms give a gap of 400, so the second click only reaches the
        // tracking line below.
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            expressView.addPackage(null);
            String bizType = expressView.getBusinessType();
            View view2 = target;
            // Only a TextView target supplies its text as the button label. Any other view reports
            // a null label.
            TextView textView = view2 instanceof TextView ? (TextView) view2 : null;
            Tracker.trackButtonClick(bizType, textView != null ? textView.getText() : null, expressView.getTitleText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final View target;
    public final OrderExpressView expressView;
    public long lastClickTime;
}
