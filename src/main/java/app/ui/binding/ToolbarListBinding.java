/*
 * Abstract base that keeps references to a toolbar, two RecyclerViews and a divider view for
 * subclasses that map them from a layout. The local field count goes straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final com.ixsalio.android.supplier.widget.XToolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondList;
    @NonNull
    public final android.view.View divider;
    /**
     * References are assigned once here and are final afterwards. Subclasses must pass non-null
     * views for the NonNull annotations to hold.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixsalio.android.supplier.widget.XToolbar toolbar
        , androidx.recyclerview.widget.RecyclerView firstList
        , androidx.recyclerview.widget.RecyclerView secondList
        , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.divider = divider;
    }
}
