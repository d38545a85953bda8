/*
 * Declares the abstract holder for a list screen's views: a container, a swipe-refresh layout, a
 * recycler list and three text views. The constructor also receives a status-bar view but assigns
 * only these six to fields. Each field is final, so it is fixed once the constructor returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbebex.baselib.widget.FakeStatusBar;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView footerText;

    /**
     * Subclasses pass cast array slots to this constructor by position. Reordering parameters of
     * the same type would swap views between fields without a compile error.
     */
    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FakeStatusBar bottom
        , android.widget.LinearLayout container
        , SwipeRefreshLayout refreshLayout
        , RecyclerView list
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
    ) {
        // The superclass must be constructed before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
