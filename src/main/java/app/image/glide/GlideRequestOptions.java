/*
 * A RequestOptions subclass whose overrides forward to the superclass and cast the result back to
 * GlideRequestOptions, so an options chain stays this type underneath. apply goes through
 * applyOptions, lock returns this after super.lock(), and c_4 and clone both cast super.clone().
 * GlideRequestManager.setRequestOptions uses applyOptions to wrap any other options in a new
 * instance of this class. The manager's asGif, by contrast, builds its options with the plain
 * RequestOptions.decodeTypeOf.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each cast below throws ClassCastException if a superclass method returns an object of a class
 * other than this one.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * This is the only method declaring GlideRequestOptions as its return type. The overrides
     * declare RequestOptions, so callers must cast to chain further.
     */
    @NonNull
    @CheckResult
    public GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> other) {
        // Merges other into this options object through super.apply and casts the result.
        // GlideRequestManager.setRequestOptions relies on this to convert foreign options.
        return (GlideRequestOptions) super.apply(other);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions apply(@NonNull BaseRequestOptions options) {
        // Only delegates, so apply and applyOptions give the same result. The raw parameter is
        // passed on as BaseRequestOptions<?>.
        return applyOptions(options);
    }

    @NonNull
    @Override
    public RequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    public BaseRequestOptions c_4() {
        // Gives the same result as clone. The two differ only in declared return type:
        // BaseRequestOptions here and RequestOptions there.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    public RequestOptions clone() {
        // Calls super.clone(), as c_4 does, so clone and c_4 return the same kind of copy.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions error(@DrawableRes int resourceId) {
        // The error and placeholder overloads take a resource id or a Drawable. Null is allowed
        // only in the Drawable forms, and each one forwards and casts.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @NonNull
    @Override
    public RequestOptions lock() {
        // only sets the base flag; isLocked is private in 4.14.2, so through super.lock()
        super.lock();
        // There is no cast here, so this return cannot throw, unlike the other overrides.
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // Option and Object are raw, so the value's type is not matched to the option at compile
        // time.
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions transform(@NonNull Transformation transformation) {
        // Transformation is raw as well, the same unchecked pattern as set.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }
}
