/*
 * A Glide RequestBuilder subclass whose overrides forward to the matching superclass method and
 * cast the result back to GlideRequestBuilder, so a chain keeps this type. Nearly every method
 * changes nothing besides the cast. lock returns this after super.lock(), and clone goes through
 * c_4. GlideRequestManager.as creates these builders, and the manager's load(Uri) and loadString
 * run through them. Many overrides still declare RequestBuilder as their return type, so a caller
 * must cast to reach setOption, overrideSize or c_4. Each cast throws ClassCastException if the
 * superclass ever returns an object of another class.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the request delivers, for example Drawable from asDrawable or
 * GifDrawable from asGif in GlideRequestManager.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Only passes its arguments on to RequestBuilder. GlideRequestManager.as calls it with the
     * manager's glide and context, itself, and the requested resource class.
     */
    public GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The declared return type is RequestBuilder even though the object is a GlideRequestBuilder,
     * so chaining into the typed extra methods needs a cast.
     */
    @NonNull
    @CheckResult
    @Override
    public RequestBuilder apply(@NonNull BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Its declared return type, BaseRequestOptions, is wider still than apply's, so even the
     * builder methods need a cast after it.
     */
    @NonNull
    @CheckResult
    public BaseRequestOptions a(@NonNull BaseRequestOptions requestOptions) {
        // Calls super.apply, as the apply override does, so a and apply apply options identically here.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * The warning is suppressed because erasure means the cast from super.set cannot check
     * TranscodeType at run time.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> setOption(
            @NonNull Option<Y> option, @NonNull Y value) {
        // Takes the same path as the set override below, but keeps the typed builder and the
        // option's value type.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // transition and listener only forward to the superclass and cast, keeping the typed builder for chaining.
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The error and placeholder overloads take a drawable resource id or a Drawable. Null is
     * allowed only in the Drawable forms, and every one of them just forwards and casts.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * A zero or negative size is not checked here and goes to override(int, int) unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
        // The size is square: overrideSize(200) calls override(200, 200). It dispatches to the
        // override(int, int) override, so the result is cast there first.
        return (GlideRequestBuilder<TranscodeType>) override(size, size);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        // The String, Uri and Object loads all forward to super.load(Object), not their own super
        // methods, so string, Uri and object loads share one path. load(Integer) alone uses super.load(Integer).
        return (GlideRequestBuilder<TranscodeType>) super.load((Object) string);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load((Object) uri);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable @DrawableRes @RawRes Integer integer) {
        return (GlideRequestBuilder<TranscodeType>) super.load(integer);
    }

    /**
     * Overload resolution uses the static type, so calls with a String or Uri reach the overloads
     * above. Only other model types, or values typed as Object, land here.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Object object) {
        return (GlideRequestBuilder<TranscodeType>) super.load(object);
    }

    /**
     * The raw RequestListener parameter means the listener's resource type is not checked against
     * TranscodeType at compile time, unlike in listener.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder addListener(@Nullable RequestListener val) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(val);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder decode(@NonNull Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * diskCacheStrategy, decode and downsample forward unchanged and add only the cast.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Unlike the other methods, it returns this without a cast, so it cannot fail with a
     * ClassCastException.
     */
    @NonNull
    @Override
    public RequestBuilder lock() {
        // only sets the base flag; isLocked is private in 4.14.2, so through super.lock()
        super.lock();
        return this;
    }

    /**
     * The three optional scaling methods forward unchanged. This class applies none of them by
     * itself.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * This is where overrideSize ends up; width and height reach the superclass exactly as given.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Option and Object are raw here, unlike in setOption, so a value of the wrong type for the
     * option still compiles.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder transform(@NonNull Transformation transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Casts the result of super.clone() to this class. clone returns whatever this method gives.
     */
    @CheckResult
    public GlideRequestBuilder<TranscodeType> c_4() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    public RequestBuilder clone() {
        // Goes through c_4, so clone returns a GlideRequestBuilder just as c_4 does.
        return c_4();
    }
}
