/*
 * Holds a drawable and a resource callback so that the callback receives the drawable later, when
 * this runnable is run.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;

public final class DrawableResultRunnable implements Runnable {

    public final statusview.callback.ResourceCallback callback;
    public final Drawable drawable;

    public DrawableResultRunnable(statusview.callback.ResourceCallback callback, Drawable drawable) {
        this.callback = callback;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // The fields are read into locals before the null check. A null callback makes run do
        // nothing, but a null drawable is still passed on.
        final statusview.callback.ResourceCallback cb = callback;
        final Drawable d = drawable;
        if (cb != null) {
            cb.onResourceReady(d);
        }
    }
}
