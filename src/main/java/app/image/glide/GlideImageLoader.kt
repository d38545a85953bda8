/*
 * Implements ImageLoader with Glide. Three methods load asynchronously into an ImageView: by
 * inferred type, forced as a GIF, or decoded as a still bitmap. loadBitmap instead waits for its
 * result.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Glide.with
import imageloader.ImageLoader

/**
 * 图片加载器
 */
object GlideImageLoader : ImageLoader {
    override fun loadImage(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        // asBitmap decodes a GIF as a single still frame, not as an animation.
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }

    /**
     * get() blocks until the decode at width by height finishes, so this must run off the main
     * thread. A failed load throws from here.
     */
    override fun loadBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        return with(context)
            .asBitmap()
            .load(uri)
            .submit(width, height)
            .get()
    }
}
