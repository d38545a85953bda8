/*
 * A RequestManager subclass that makes its request builders GlideRequestBuilders and keeps its
 * default options as GlideRequestOptions. as constructs the builder directly, and asGif goes
 * through as. asBitmap and asDrawable cast the superclass results to GlideRequestBuilder.
 * load(Uri) and loadString both start from asDrawable, so those loads yield Drawable requests.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder from as, including asGif through it, is a GlideRequestBuilder created around
        // this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asGif() {
        // Locks a decodeTypeOf(GifDrawable) options object before applying it to a fresh GIF
        // builder made by as.
        return (GlideRequestBuilder) as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock());
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        // asDrawable is declared as RequestBuilder, but the call dispatches to
        // GlideRequestBuilder.load(Uri), which forwards the Uri as an Object model.
        return (GlideRequestBuilder<Drawable>) asDrawable().load(uri);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Foreign options are wrapped in a new GlideRequestOptions, so super.setRequestOptions always receives
        // that type.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> loadString(@Nullable String model) {
        // Builds on asDrawable() and load(String), which forwards the model, null included, to load(Object).
        return (GlideRequestBuilder<Drawable>) asDrawable().load(model);
    }
}
