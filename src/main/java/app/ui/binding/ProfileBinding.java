/*
 * Abstract data-binding holder for a goods-edit screen. It keeps the toolbar, a list container, a
 * nested scroll view, two edit texts, a RecyclerView, four text views and the GoodsEditViewModel
 * variable. A concrete binding passes the inflated views to the constructor and implements
 * setViewModel, and getViewModel returns whatever was last assigned. The lineView argument and
 * textView3 to textView5 are accepted but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.edit.GoodsEditViewModel;

import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final XToolbar toolbar;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final NoEmojiEditText searchEdit;
    @NonNull
    public final NoEmojiEditText inputEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView submitText;

    /**
     * Assign it through setViewModel so the implementation can mark it dirty and rebind (the
     * implementation reads it as mViewModel).
     */
    @Bindable
    protected GoodsEditViewModel mViewModel;

    /**
     * Parameter order differs from field order, with listContainer after the edit texts, so a
     * concrete binding must pass views in this parameter order.
     */
    public ProfileBinding(Object bindingComponent, View root, int localFieldCount, XToolbar toolbar, View lineView, NoEmojiEditText searchEdit, NoEmojiEditText inputEdit, LinearLayout listContainer, RecyclerView recyclerView, NestedScrollView scrollView, TextView titleText, TextView emptyText, TextView priceText, TextView textView3, TextView textView4, TextView textView5, TextView submitText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.listContainer = listContainer;
        this.scrollView = scrollView;
        this.searchEdit = searchEdit;
        this.inputEdit = inputEdit;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.priceText = priceText;
        this.submitText = submitText;
    }

    public abstract void setViewModel(@Nullable GoodsEditViewModel viewModel);

    @Nullable
    public GoodsEditViewModel getViewModel() {
        // Returns the field as it stands, null until something assigns it.
        return mViewModel;
    }
}
