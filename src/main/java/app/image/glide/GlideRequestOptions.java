package app.image.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override casts the superclass result to GlideRequestOptions. If a super method returned an
 * instance of another class, the call would throw ClassCastException.
 */
public final class GlideRequestOptions extends b.f.a.q.f implements Cloneable {

    /**
     * This is the only method declaring GlideRequestOptions as its return type. The overrides
     * declare b.f.a.q.a, so callers must cast to chain further.
     */
    @NonNull
    @CheckResult
    public GlideRequestOptions applyOptions(@NonNull b.f.a.q.a<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a a(@NonNull b.f.a.q.a options) {
        // Delegates to applyOptions so both entry points go through the same cast.
        return applyOptions(options);
    }

    @NonNull
    @Override
    public b.f.a.q.a b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @Override
    public b.f.a.q.a c_4() {
        return (GlideRequestOptions) super.c_4();
    }

    @CheckResult
    @Override
    public Object clone() {
        // Calls super.c_4(), not super.clone(), so clone and c_4 return the same kind of copy.
        return (GlideRequestOptions) super.c_4();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a d(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a e(@NonNull b.f.a.m.n.j_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.e(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a f(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a g(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.g(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a h(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.h(drawable);
    }

    @NonNull
    @Override
    public b.f.a.q.a j() {
        // only sets the base flag, without calling super.j()
        t = true;
        // Returns the same instance, uncast, so the flag lands on this object rather than on a
        // copy.
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a k() {
        return (GlideRequestOptions) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a l() {
        return (GlideRequestOptions) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a m() {
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a o(int width, int height) {
        return (GlideRequestOptions) super.o(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a p(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.p(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a q(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.q(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a r(@NonNull Priority priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a t(@NonNull b.f.a.m.h option, @NonNull Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a u(@NonNull b.f.a.m.g transformation) {
        return (GlideRequestOptions) super.u(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a v(boolean flag) {
        return (GlideRequestOptions) super.v(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.q.a y(boolean flag) {
        return (GlideRequestOptions) super.y(flag);
    }
}
