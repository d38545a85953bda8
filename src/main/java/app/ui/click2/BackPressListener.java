/*
 * Back-button click listener that calls onBackPressed on its context at most once per interval in
 * milliseconds. Every click is still reported to the analytics helper.
 */
package app.ui.click2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class BackPressListener implements View.OnClickListener {

    /**
     * The context must be an Activity. Otherwise the cast in onClick throws ClassCastException on
     * the first handled click.
     */
    public BackPressListener(long interval, View view, Context context) {
        this.interval = interval;
        this.view = view;
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long time = System.currentTimeMillis();
        // Clicks within the interval of the last handled one are dropped; tracking below still runs.
        if (time - lastClickTime > interval) {
            lastClickTime = time;
            ((Activity) context).onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final View view;
    public final Context context;
    /**
     * Starts at 0, so the first click passes for any interval shorter than the current epoch time.
     */
    public long lastClickTime;
    private final long interval;
}
