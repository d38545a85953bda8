// Part of the stand-in for the image viewer library (github.xuqk.kdimageviewer and the viewer API the
// app's callers import under the packages image.viewer.core, statusview and imageloader), which is not
// served here. The viewer loads every page through this; the app supplies a Glide-backed one.
package image.viewer.core;

import android.widget.ImageView;

import statusview.callback.ResourceCallback;

public interface ViewerImageLoader {

    /**
     * Loads url into imageView and then reports to callback: the drawable on success, null on
     * failure. The callback may be null.
     */
    void load(ImageView imageView, String url, ResourceCallback callback);

    /** Cancels any pending load for imageView (its page is going away). */
    void cancel(ImageView imageView);
}
