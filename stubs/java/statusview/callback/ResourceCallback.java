// Part of the stand-in for the image viewer library (github.xuqk.kdimageviewer and the viewer API the
// app's callers import under the packages image.viewer.core, statusview and imageloader), which is not
// served here. An image loader reports each finished load through it: the drawable, or null when the
// load failed.
package statusview.callback;

import android.graphics.drawable.Drawable;

public interface ResourceCallback {

    void onResourceReady(Drawable resource);
}
