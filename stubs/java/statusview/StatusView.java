// Part of the stand-in for the image viewer library (github.xuqk.kdimageviewer and the viewer API the
// app's callers import under the packages image.viewer.core, statusview and imageloader), which is not
// served here. A StatusView supplies one overlay view that the viewer lays over its pages (the app
// uses it for the "n/total" label); the view is made once, on first use, by createView().
package statusview;

import android.content.Context;
import android.view.View;

public abstract class StatusView {

    private final Context context;
    private View view;

    public StatusView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Builds the overlay view; called once. */
    public abstract View createView();

    /** The overlay view, built on first call and the same instance afterwards. */
    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }
}
