/*
 * Keeps final references to the batch shelving screen's views so fragments reach them as fields
 * instead of looking them up. A concrete subclass passes the ten views to the constructor, which
 * initialises ViewDataBinding before storing each one. The references then stay fixed for the
 * binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsalio.android.supplier.widget.XToolbar;

/**
 * Binding of the batch shelving screen (goods_edit_list_fragment): toolbar, status filter menu,
 * the goods list and the bottom bar with check-all and the two batch buttons.
 */
public abstract class GoodsEditListBinding extends ViewDataBinding {

    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBatchShelves;
    @NonNull
    public final TextView tvBatchTakeOff;
    @NonNull
    public final TextView tvCheckAll;
    @NonNull
    public final TextView tvFilter;

    /**
     * Arguments are matched by position; the four trailing TextViews share a type, so a wrong
     * order still compiles and can wire tvBatchShelves to the view meant for tvBatchTakeOff.
     */
    public GoodsEditListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XToolbar toolbar
        , ConstraintLayout clBottom
        , ImageView ivArrow
        , LinearLayout llMenu
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView recyclerView
        , TextView tvBatchShelves
        , TextView tvBatchTakeOff
        , TextView tvCheckAll
        , TextView tvFilter
    ) {
        // ViewDataBinding must be constructed before any field is assigned; the count tells it how
        // many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.clBottom = clBottom;
        this.ivArrow = ivArrow;
        this.llMenu = llMenu;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.tvBatchShelves = tvBatchShelves;
        this.tvBatchTakeOff = tvBatchTakeOff;
        this.tvCheckAll = tvCheckAll;
        this.tvFilter = tvFilter;
    }
}
