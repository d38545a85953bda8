/*
 * Abstract binding holder that exposes a layout's swipe refresh container and its recycler view to
 * concrete subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Subclasses pass the views they resolve from the layout, and localFieldCount goes straight to
     * ViewDataBinding as their observable slot count.
     */
    public RefreshListBinding3(Object dataBindingComponent, View rootView,
                               int localFieldCount, SwipeRefreshLayout refreshLayout,
                               RecyclerView recyclerView) {
        super(dataBindingComponent, rootView, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
