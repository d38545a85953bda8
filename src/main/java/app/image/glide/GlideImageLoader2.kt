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

/**
 * Loads images at original size and hands the result back on the view's thread.
 */
object GlideImageLoader2 : ViewerImageLoader {
    override fun load(imageView: ImageView, url: String?, callback: ResourceCallback?) {
        if (AppConfig.environment != Environment.RELEASE) {
            buildWebpUrl(url).toString()
        }
        CoroutineUtils.getRequestManager(imageView)
            .asDrawable()
            .load(url)
            // 不需要缩放
            .override(Target.SIZE_ORIGINAL)
            .into(ImageLoadTarget(imageView, callback))
    }

    class ImageLoadTarget(
        private val imageView: ImageView,
        private val callback: ResourceCallback?
    ) : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) = Unit

        override fun onLoadStarted(placeholder: Drawable?) = Unit

        /**
         * Errors are posted to the view's queue like successes, so callbacks stay ordered on the
         * view's thread.
         */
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

    /**
     * Clearing through the same request manager cancels any pending load for this view.
     */
    override fun cancel(imageView: ImageView) {
        CoroutineUtils.getRequestManager(imageView).clear(imageView)
    }
}
