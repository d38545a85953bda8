/*
 * A Runnable that puts a drawable into an ImageView, starts it if it is an Animatable that is not
 * already running, and then notifies the optional callback.
 */
package app.image.glide

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import statusview.callback.ResourceCallback

class DrawableApplier(
    private val imageView: ImageView,
    private val resource: Drawable,
    private val callback: ResourceCallback?
) : Runnable {
    override fun run() {
        imageView.setImageDrawable(resource)

        if (resource is Animatable) {
            resource.takeIf {
                !it.isRunning
            }?.start()
        }

        callback?.onResourceReady(resource)
    }
}
