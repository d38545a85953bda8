/*
 * Scrolls a RecyclerView vertically by a distance computed from a stored position, run later as a
 * Runnable.
 */
package app.combine;

import app.config.AppContext;
import app.util.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按每项50dp的高度滚动列表，让第position项上方留出两项
 *
 */
public final class ScrollRunnable implements Runnable {

    public final RecyclerView recyclerView;
    public final int position;

    public ScrollRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        AppContext appContext = AppContext.INSTANCE;
        // The dipToPixels result is cut to an int before it is multiplied. If it gives 150 px,
        // position 5 scrolls 450 px, position 2 does not move, and position 0 scrolls up 300 px.
        recyclerView.scrollBy(0, (position - 2) * (int) AppUtils.dipToPixels(1, 50));
    }
}
