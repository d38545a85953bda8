/*
 * Connects a SwipeRefreshLayout root and a RecyclerView to the fields of RefreshListBinding3 and
 * binds no data. The dirty mask holds only 0x1, set at construction and by invalidateAll, and
 * executeBindings just clears it. No variables or LiveData are observed, so setVariable and
 * onFieldChange leave the binding unchanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixsalio.android.supplier.R;

public class RefreshBinding extends RefreshListBinding3 {

    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indices
    static {
        // Only R.id.rv has a fixed slot (1), and slot 0 is the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
    }

    public RefreshBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private RefreshBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The root in slot 0 is cast to SwipeRefreshLayout, so this binding fits only a layout
        // whose root has that type; any other root fails with ClassCastException.
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );

        this.refreshLayout.setTag(null);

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

        // Any id is accepted and the value is discarded.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }

    }
}
