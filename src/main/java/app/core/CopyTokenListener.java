package app.core;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CopyTokenListener implements View.OnClickListener {

    public static final CopyTokenListener INSTANCE = new CopyTokenListener();

    @Override
    public final void onClick(View it) {
        // Passes the token stored under sp_key_token, with label "token", to ToastUtils.copyToClipboard,
        // then shows a toast.
        ToastUtils.copyToClipboard(
                SpHelper.INSTANCE.getString("sp_key_token", ""),
                "token");
        ToastUtils.showToast("TOKEN已复制");
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
