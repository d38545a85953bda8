/*
 * Sets image viewer options to use the application instance as context, GlideImageLoader2 as
 * loader and a LoadingPlaceholder built on it.
 */
package app.goods.editor

import app.image.glide.GlideImageLoader2
import app.image.glide.LoadingPlaceholder
import image.viewer.core.ImageViewerOptions
import com.ixsalio.android.supplier.App

object ImageViewerConfigurer : (ImageViewerOptions) -> Unit {

    override fun invoke(params: ImageViewerOptions) {
        params.context = App.instance
        params.loader = GlideImageLoader2
        params.placeholder = LoadingPlaceholder(App.instance)
    }
}
