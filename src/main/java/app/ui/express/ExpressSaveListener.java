/*
 * Save-button click listener for an express view. At most once per 500 ms, it passes the view's
 * current data to the view's save callback and reports the click to Tracker with the business
 * type, button text and title. Every click, throttled or not, still reaches the analytics helper.
 */
package app.ui.express;

import android.view.View;
import android.widget.TextView;

import app.analytics.Tracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixsalio.android.supplier.repository.entity.TrackingSettingEntity;
import com.ixsalio.android.supplier.widget.express.OrderExpressView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpressSaveListener implements View.OnClickListener {

    /**
     * The interval argument is not stored, and the window in onClick is a fixed 500 ms.
     */
    public ExpressSaveListener(long interval, View target, OrderExpressView expressView) {
        this.target = target;
        this.expressView = expressView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        // A click that arrives 500 ms or less after the last handled one skips both the save and
        // the Tracker call.
        if (time - lastClickTime > 500) {
            lastClickTime = time;
            Function1<? super List<? extends List<TrackingSettingEntity.TrackingSettingInfoEntity>>, Unit> onSave = expressView.getOnClickSave();
            // With no save callback set, the click is still tracked, but no data is handed on.
            if (onSave != null) {
                onSave.invoke(expressView.getData());
            }
            String bizType = expressView.getBusinessType();
            View view2 = target;
            // The button label comes from the target only when it is a TextView. Any other view
            // reports a null label.
            TextView textView = view2 instanceof TextView ? (TextView) view2 : null;
            Tracker.trackButtonClick(bizType, textView != null ? textView.getText() : null, expressView.getTitleText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final View target;
    public final OrderExpressView expressView;
    public long lastClickTime;
}
