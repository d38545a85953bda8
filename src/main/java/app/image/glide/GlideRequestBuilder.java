package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Runtime casts to GlideRequestBuilder<TranscodeType> check only the raw class, since type
 * arguments are erased. A mismatched TranscodeType fails later, where a result is used.
 */
public class GlideRequestBuilder<TranscodeType> extends b.f.a.g implements Cloneable {

    public GlideRequestBuilder(
            @NonNull b.f.a.c glide,
            @NonNull b.f.a.h requestManager,
            @NonNull Class transcodeClass,
            @NonNull Context context) {
        // Passes all four arguments straight to the superclass; nothing is stored here.
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g A_2(@NonNull b.f.a.q.a requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.A_2(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a a(@NonNull b.f.a.q.a requestOptions) {
        // Calls super.A_2, not super.a, so a and A_2 apply options identically here.
        return (GlideRequestBuilder<TranscodeType>) super.A_2(requestOptions);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> setOption(
            @NonNull b.f.a.m.h<Y> option, @NonNull Y value) {
        // Takes the same path as the t override below, but keeps the typed builder and the
        // option's value type.
        return (GlideRequestBuilder<TranscodeType>) super.t(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> S(@NonNull b.f.a.i_2<?, ? super TranscodeType> transitionOptions) {
        // S and K only forward to the superclass and cast, keeping the typed builder for chaining.
        return (GlideRequestBuilder<TranscodeType>) super.S(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> K(@Nullable b.f.a.q.e<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.K(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> g(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> h(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.h(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> p(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.p(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> q(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.q(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
        // The size is square: overrideSize(200) calls o(200, 200). It dispatches to the o
        // override, so the result is cast there first.
        return (GlideRequestBuilder<TranscodeType>) o(size, size);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.g P(@Nullable String string) {
        // P, L and O all forward to Q instead of their own super methods, so string, Uri and
        // object loads share one path. N alone uses super.N.
        return (GlideRequestBuilder<TranscodeType>) Q(string);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.g L(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) Q(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.g N(@Nullable @DrawableRes @RawRes Integer integer) {
        return (GlideRequestBuilder<TranscodeType>) super.N(integer);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.g O(@Nullable Object object) {
        return (GlideRequestBuilder<TranscodeType>) Q(object);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.g z(@Nullable b.f.a.q.e val) {
        return (GlideRequestBuilder<TranscodeType>) super.z(val);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a d(@NonNull Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a e(@NonNull b.f.a.m.n.j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @NonNull
    @Override
    public b.f.a.q.a j() {
        // only sets the base flag, without calling super.j()
        t = true;
        // Returns the same instance uncast, so the flag lands on this builder, not on a copy.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a o(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.o(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a r(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.r(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a t(@NonNull b.f.a.m.h option, @NonNull Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.t(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a u(@NonNull b.f.a.m.g transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.u(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a v(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.v(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public b.f.a.q.a y(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.y(flag);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> c_4() {
        return (GlideRequestBuilder<TranscodeType>) super.c_4();
    }

    @CheckResult
    @Override
    public Object clone() {
        // Goes through the c_4 override, so clone returns a GlideRequestBuilder just as c_4 does.
        return c_4();
    }
}
