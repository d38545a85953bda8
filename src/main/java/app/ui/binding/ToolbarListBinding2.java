/*
 * Concrete binding for a toolbar-and-list layout that declares no bound variables. It resolves
 * seven views by id into the fields of ToolbarSearchListBinding and keeps ViewDataBinding's
 * pending-binding bookkeeping consistent. The constructor maps the root into an eight-slot array,
 * passes slots 1 to 7 to the base constructor and schedules one pass. That pass's executeBindings
 * only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixsalio.android.supplier.R;

public class ToolbarListBinding2 extends ToolbarSearchListBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 7, and slot 0 is the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_country, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.cl_empty, 5);
        sViewsWithIds.put(R.id.iv, 6);
        sViewsWithIds.put(R.id.tv_index_letter, 7);
    }

    /**
     * Starts at -1 until invalidateAll sets 0x1. Any non-zero value makes hasPendingBindings
     * report true.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ToolbarListBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order, not slot order: slot 5 is second
        // and slot 2 third. A wrong index would cast a different view, for example a
        // ConstraintLayout to NoEmojiEditText, and throw ClassCastException.
        super(bindingComponent, root, 0
                , (com.ixsalio.android.supplier.widget.XToolbar) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No variables exist in this layout, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable field whose change could request a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound. Clearing the flag ends the pending state that hasPendingBindings
        // reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
