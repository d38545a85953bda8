/*
 * Loads viewer images with Glide at their original size into a custom target, and remembers for
 * each ImageView the target it used so that cancel can clear it. load builds the request from the
 * view's request manager; outside release builds it uses the URL returned by buildWebpUrl instead
 * of the given one. The target posts a success or failure back through the view's message queue.
 * The WeakHashMap holds views weakly and holds targets only through WeakReference, so the map
 * keeps neither alive.
 */
package app.image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.config.AppConfig
import app.oss.upload.CoroutineUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.solbebex.baselib.Environment
import image.viewer.core.ViewerImageLoader
import statusview.callback.ResourceCallback
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object GlideImageLoader2 : ViewerImageLoader {
    private val targets = WeakHashMap<ImageView, WeakReference<ImageLoadTarget>>()

    override fun load(imageView: ImageView, url: String?, callback: ResourceCallback?) {
        var loadUrl = url
        if (AppConfig.environment != Environment.RELEASE) {
            loadUrl = buildWebpUrl(url).toString()
        }
        // A new target is stored for the view before into() runs and replaces any earlier entry,
        // so cancel only reaches the target of the latest request.
        CoroutineUtils.getRequestManager(imageView)
            .asDrawable()
            .load(loadUrl)
            // 不需要缩放
            .override(Target.SIZE_ORIGINAL)
            .into(ImageLoadTarget(imageView, callback).also { targets[imageView] = WeakReference(it) })
    }

    class ImageLoadTarget(
        private val imageView: ImageView,
        private val callback: ResourceCallback?
    ) : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadStarted(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.post(DrawableResultRunnable(callback, errorDrawable))
        }

        /**
         * 通过 post 延后处理加载结果
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.post(DrawableApplier(imageView, resource, callback))
        }
    }

    override fun cancel(imageView: ImageView) {
        // The entry is removed so that a later cancel finds nothing. The remembered target is
        // cleared first, then any request still attached to the view itself.
        targets.remove(imageView)?.get()?.let { CoroutineUtils.getRequestManager(imageView).clear(it) }
        CoroutineUtils.getRequestManager(imageView).clear(imageView)
    }
}
