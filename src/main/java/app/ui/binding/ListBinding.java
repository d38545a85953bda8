/*
 * Declares typed references to a toolbar, a search input, a LinearLayout container, a
 * RecyclerView, a NestedScrollView and a TextView, with no bindable variables. ListBindingImpl
 * fills them from its bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ListBinding extends ViewDataBinding {

    @NonNull
    public final XToolbar toolbar;

    @NonNull
    public final NoEmojiEditText searchInput;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView emptyText;

    /**
     * Each field takes the parameter of the same name. ListBindingImpl decides which layout id
     * supplies each one, for example searchInput comes from R.id.et_stock.
     */
    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , XToolbar toolbar
            , NoEmojiEditText searchInput
            , LinearLayout container
            , RecyclerView recyclerView
            , NestedScrollView scrollView
            , TextView emptyText
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.container = container;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }

}
