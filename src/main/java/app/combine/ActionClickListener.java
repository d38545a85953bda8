/*
 * Turns a Kotlin no-argument function into a view click listener that runs the action, if one was
 * given, and then reports the click to Sensors Data.
 */
package app.combine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.invoke();
        }
        // The click is tracked after the action runs, and also when action is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
