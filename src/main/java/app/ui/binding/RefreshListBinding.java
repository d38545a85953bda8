/*
 * Abstract base binding that keeps references to the views of a search-plus-refreshable-list
 * layout. It also declares a bindable GoodsListViewModel3 for subclasses to store and bind. The
 * status bar view passed to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {
    /**
     * Starts null; subclass setViewModel implementations are the ones that assign it.
     */
    @Bindable
    public app.goods.edit.GoodsListViewModel3 mViewModel;
    @NonNull
    public final com.ixsalio.android.supplier.widget.NoEmojiEditText inputField;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.TextView emptyText;
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solbebex.baselib.widget.FakeStatusBar fakeStatusBarSpace
        , com.ixsalio.android.supplier.widget.NoEmojiEditText inputField
        , android.widget.ImageView iconView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.iconView = iconView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.emptyText = emptyText;
    }
    /**
     * Each subclass decides how the new view model is stored and when its views rebind. The
     * annotation permits null.
     */
    public abstract void setViewModel(@Nullable app.goods.edit.GoodsListViewModel3 viewModel);
}
