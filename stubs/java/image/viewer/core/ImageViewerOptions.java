// Stand-in for the image viewer library (github.xuqk.kdimageviewer, whose viewer API the app's
// callers import as image.viewer.core.ImageViewerOptions), which is not served here. show() lays a
// black full-size overlay into the given ViewGroup: a ViewPager of zoomable PhotoViews, each loaded
// through `loader`, with the `placeholder` status view drawn on top (the app puts a "n/total" label
// there). It opens growing out of the source view the provider gives for a position and shrinks back
// into it on close. A tap on a page or onBackPressed() closes it; a page whose load failed reloads on
// tap instead.
package image.viewer.core;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import github.xuqk.kdimageviewer.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import statusview.StatusView;
import statusview.callback.ResourceCallback;

public class ImageViewerOptions {

    private static final long ANIM_MS = 220L;

    private Context context;
    private ViewerImageLoader loader;
    private StatusView placeholder;
    private Function1<? super Integer, ? extends ImageView> sourceViewProvider;
    private Function1<Integer, Unit> onPageSelected;

    private FrameLayout root;
    private ViewPager pager;
    private ViewGroup container;
    private final List<String> urls = new ArrayList<>();
    private boolean showing;

    public ImageViewerOptions() {
    }

    public ImageViewerOptions(Context context) {
        this.context = context;
    }

    // ---- options ----

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ViewerImageLoader getLoader() {
        return loader;
    }

    public void setLoader(ViewerImageLoader loader) {
        this.loader = loader;
    }

    public StatusView getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(StatusView placeholder) {
        this.placeholder = placeholder;
    }

    /** The status view drawn over the pages (the placeholder); null when none was set. */
    public StatusView getStatusView() {
        return placeholder;
    }

    /** Gives, for a position, the on-screen ImageView the viewer opens from and closes into. */
    public void setSourceViewProvider(Function1<? super Integer, ? extends ImageView> provider) {
        this.sourceViewProvider = provider;
    }

    public Function1<Integer, Unit> getOnPageSelected() {
        return onPageSelected;
    }

    /** Called with the new position each time the user moves to another page. */
    public void setOnPageSelected(Function1<Integer, Unit> onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    // ---- state ----

    public boolean isShowing() {
        return showing;
    }

    public int getCurrentPosition() {
        return pager == null ? -1 : pager.getCurrentItem();
    }

    public List<String> getUrls() {
        return Collections.unmodifiableList(urls);
    }

    // ---- show / close ----

    /** Opens the viewer over container on urls, starting at position. */
    public void show(ViewGroup container, List<String> urls, int position) {
        if (showing) {
            removeNow();
        }
        Context ctx = container.getContext() != null ? container.getContext() : context;
        this.container = container;
        this.urls.clear();
        if (urls != null) this.urls.addAll(urls);
        int start = this.urls.isEmpty() ? 0 : Math.max(0, Math.min(position, this.urls.size() - 1));

        root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true); // the overlay takes every touch, nothing reaches the page below
        root.setElevation(1000f); // drawn above siblings that have an elevation of their own

        pager = new ViewPager(ctx);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        pager.setCurrentItem(start, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                Function1<Integer, Unit> listener = onPageSelected;
                if (listener != null) listener.invoke(p);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (placeholder != null) {
            View status = placeholder.getView();
            ViewParent old = status.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(status);
            root.addView(status, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        container.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        final FrameLayout opened = root;
        final int from = start;
        opened.post(() -> {
            if (root != opened) return;
            float[] t = sourceTransform(from);
            if (t == null) return;
            pager.setPivotX(0);
            pager.setPivotY(0);
            pager.setScaleX(t[0]);
            pager.setScaleY(t[1]);
            pager.setTranslationX(t[2]);
            pager.setTranslationY(t[3]);
            opened.getBackground().setAlpha(0);
            pager.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(ANIM_MS)
                    .setUpdateListener(a -> opened.getBackground().setAlpha((int) (255 * a.getAnimatedFraction())))
                    .start();
        });
    }

    /** Closes the viewer when it is open and returns true; returns false when it was not open. */
    public boolean onBackPressed() {
        if (!showing) return false;
        dismiss();
        return true;
    }

    /** Closes the viewer, shrinking it back into the current page's source view when there is one. */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        final FrameLayout closing = root;
        final ViewPager closingPager = pager;
        float[] t = sourceTransform(closingPager.getCurrentItem());
        if (t == null) {
            removeNow();
            return;
        }
        closingPager.animate().cancel();
        closingPager.setPivotX(0);
        closingPager.setPivotY(0);
        closingPager.animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .setDuration(ANIM_MS)
                .setUpdateListener(a -> closing.getBackground().setAlpha((int) (255 * (1 - a.getAnimatedFraction()))))
                .withEndAction(() -> {
                    if (root == closing) removeNow();
                })
                .start();
    }

    private void removeNow() {
        showing = false;
        if (pager != null) {
            pager.animate().cancel();
            for (int i = 0; i < pager.getChildCount(); i++) {
                PhotoView pv = findPhoto(pager.getChildAt(i));
                if (pv != null && loader != null) loader.cancel(pv);
            }
        }
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (placeholder != null) {
            View status = placeholder.getView();
            if (status.getParent() == root && root != null) root.removeView(status);
        }
        root = null;
        pager = null;
        container = null;
    }

    /**
     * Scale x, scale y, translation x, translation y that put the full-size pager over the source
     * view of position; null when there is no laid-out source view or the overlay has no size yet.
     */
    private float[] sourceTransform(int position) {
        if (sourceViewProvider == null || root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        ImageView src;
        try {
            src = sourceViewProvider.invoke(position);
        } catch (RuntimeException e) {
            return null;
        }
        if (src == null || !src.isAttachedToWindow() || src.getWidth() == 0 || src.getHeight() == 0) {
            return null;
        }
        int[] s = new int[2];
        int[] r = new int[2];
        src.getLocationInWindow(s);
        root.getLocationInWindow(r);
        return new float[]{
                src.getWidth() / (float) root.getWidth(),
                src.getHeight() / (float) root.getHeight(),
                s[0] - r[0],
                s[1] - r[1]
        };
    }

    private static PhotoView findPhoto(View page) {
        if (page instanceof PhotoView) return (PhotoView) page;
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0) {
            View c = ((ViewGroup) page).getChildAt(0);
            if (c instanceof PhotoView) return (PhotoView) c;
        }
        return null;
    }

    private void load(PhotoView view, String url) {
        view.setTag(Boolean.FALSE); // not failed (yet)
        ResourceCallback callback = resource -> view.setTag(resource == null ? Boolean.TRUE : Boolean.FALSE);
        if (loader != null) {
            loader.load(view, url, callback);
        } else {
            // Without a loader only local images (file:, content:, android.resource:) can be shown.
            try {
                view.setImageURI(url == null ? null : Uri.parse(url));
                callback.onResourceReady(view.getDrawable());
            } catch (RuntimeException e) {
                callback.onResourceReady(null);
            }
        }
    }

    private final class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            FrameLayout page = new FrameLayout(parent.getContext());
            PhotoView photo = new PhotoView(parent.getContext());
            page.addView(photo, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final String url = urls.get(position);
            photo.setOnClickListener(v -> {
                if (Boolean.TRUE.equals(photo.getTag())) {
                    load(photo, url); // a failed page reloads on tap
                } else {
                    dismiss();
                }
            });
            parent.addView(page);
            load(photo, url);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            View page = (View) object;
            PhotoView photo = findPhoto(page);
            if (photo != null && loader != null) loader.cancel(photo);
            parent.removeView(page);
        }
    }
}
