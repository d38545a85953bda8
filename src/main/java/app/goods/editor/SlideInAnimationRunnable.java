package app.goods.editor;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SlideInAnimationRunnable implements Runnable {
    public final ConstraintLayout layout;
    public final View view;
    public final View hiddenView;

    public SlideInAnimationRunnable(ConstraintLayout layout, View view, View hiddenView) {
        this.layout = layout;
        this.view = view;
        this.hiddenView = hiddenView;
    }

    @Override
    public final void run() {
        // Start below its own height and slide up while fading in
        layout.setTranslationY(layout.getHeight());
        layout.setAlpha(0.2F);
        // This stays transparent until the start action fades it in.
        view.setAlpha(0.0F);
        layout.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-(float) layout.getHeight())
                .alpha(1.0F).setDuration(250L).withStartAction(new ShowViewRunnable(hiddenView, view)).start();
    }
}
