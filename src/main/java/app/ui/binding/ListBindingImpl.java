/*
 * Connects ListBinding's fields to layout ids through a fixed slot table and otherwise binds
 * nothing. With no variables and no observed fields, the dirty mask only ever holds 0x1, set by
 * the constructor and invalidateAll, and executeBindings just clears it. hasPendingBindings
 * therefore reports true from construction or invalidation until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public class ListBindingImpl extends ListBinding {

    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout root;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indices
    static {
        // Slot 0 is the root ConstraintLayout, and ids 1 to 7 fix which view each field receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.ll_tag_container, 3);
        sViewsWithIds.put(R.id.rv_sku, 4);
        sViewsWithIds.put(R.id.tv_stock_label, 5);
        sViewsWithIds.put(R.id.et_stock, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The local field count is 0 because nothing is observed. searchInput is slot 6
        // (R.id.et_stock) and emptyText is slot 7 (R.id.tv_confirm), while slot 5 goes to the
        // footerText parameter.
        super(bindingComponent, root, 0
                , (XToolbar) bindings[1]
                , (NoEmojiEditText) bindings[6]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (NestedScrollView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );

        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);

        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any id and value without storing anything.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are ever registered, so every call returns false and no rebind follows.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        // Only clears the mask, since nothing is bound to any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }
}
