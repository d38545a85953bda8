package app.goods.editor;

import android.view.View;

/**
 * Shows one view, then fades another to full opacity. It serves as an animation start action.
 */
public final class ShowViewRunnable implements Runnable {
    public final View view;
    public final View nextView;

    public ShowViewRunnable(View view, View nextView) {
        this.view = view;
        this.nextView = nextView;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
        nextView.animate().alpha(1.0F).start();
    }
}
