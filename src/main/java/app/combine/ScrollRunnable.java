package app.combine;

import app.common.AppContext;
import app.util.AppUtils;

import com.ixsalio.android.supplier.widget.recyclerview.MaxHeightRecyclerView;

/**
 * 按每项50dp的高度滚动列表，让第position项上方留出两项
 *
 */
public final class ScrollRunnable implements Runnable {

    public final MaxHeightRecyclerView recyclerView;
    public final int position;

    public ScrollRunnable(MaxHeightRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public void run() {
        AppContext appContext = AppContext.instance;
        // Position 5 scrolls down three 50dp items, and positions below 2 scroll up. The item
        // height is truncated to int before multiplying.
        recyclerView.scrollBy(0, (position - 2) * (int) AppUtils.dipToPixels(1, 50));
    }
}
