/*
 * Binds a fixed list position to a click listener. On click it reports that position and the view
 * to its callback, then sends the click to Sensors Data tracking.
 */
package app.ui.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ItemClickListener implements View.OnClickListener {

    public final OnItemClickCallback listener;
    /**
     * Set at construction, so it stays the position from binding time even if the list later
     * changes.
     */
    public final int position;

    public interface OnItemClickCallback {
        void onItemClick(int position, View view);
    }

    public ItemClickListener(OnItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // listener is not null-checked, unlike ActionClickListener's action. A null listener
        // throws here, before the tracking call runs.
        listener.onItemClick(position, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
