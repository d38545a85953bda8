/*
 * Loads an upload entry's image into an ImageView with Glide and reports the result to an optional
 * ImageLoader.LoadCallback through a RequestListener. The local URI is preferred, and the HTTP URL
 * is used when it is null.
 */
package app.image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.oss.upload.CoroutineUtils
import app.ui.image.ImageLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity

class ImageUploadLoader : ImageLoader {
    override fun load(
        imageView: ImageView,
        imageEntity: ImageUploadEntity,
        callback: ImageLoader.LoadCallback?
    ) {
        CoroutineUtils.getRequestManager(imageView)
            .asDrawable()
            .load(imageEntity.imageLocalUri ?: imageEntity.imageHttpUrl)
            .listener(UploadLoadListener(callback))
            .into(imageView)
    }

    /**
     * Both handlers return false, so Glide still does its default handling and puts the error or
     * the drawable into the ImageView. The failure callback gets null rather than the
     * GlideException.
     */
    class UploadLoadListener(private val callback: ImageLoader.LoadCallback?) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            callback?.onFailure(null)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            callback?.onSuccess(resource)
            return false
        }
    }
}
