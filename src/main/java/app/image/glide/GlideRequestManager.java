package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.f.a.n.p_2;

public class GlideRequestManager extends b.f.a.h {

    public GlideRequestManager(
            @NonNull b.f.a.c glide,
            @NonNull b.f.a.n.l_2 lifecycle,
            @NonNull p_2 treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g d(@NonNull Class resourceClass) {
        // Every builder from d, including l through it, is a GlideRequestBuilder created around
        // this manager.
        return new GlideRequestBuilder<>(c, this, resourceClass, d);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g j() {
        return (GlideRequestBuilder) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g l() {
        return (GlideRequestBuilder) d(b.f.a.m.p.g.c.class).A_2(b.f.a.h.b_4);
    }

    @NonNull
    @CheckResult
    @Override
    public b.f.a.g n(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) k().L(uri);
    }

    @Override
    public void q(@NonNull b.f.a.q.f options) {
        // Foreign options are wrapped in a new GlideRequestOptions, so super.q always receives
        // that type.
        if (options instanceof GlideRequestOptions) {
            super.q(options);
        } else {
            super.q(new GlideRequestOptions().applyOptions(options));
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> loadString(@Nullable String model) {
        // Builds on k() and P, which forwards the model, null included, to Q.
        return (GlideRequestBuilder<Drawable>) k().P(model);
    }
}
