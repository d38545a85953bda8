/*
 * Binds the toolbar form layout, whose root is a LinearLayout, to its eight views with ids.
 * mapBindings resolves them into an array of nine using the static id table. The private
 * constructor hands the slots to ToolbarFormBinding by position, then tags the root and schedules
 * a first rebind. No variables or observed fields exist, so rebinding only resets the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.ixsalio.android.supplier.R;

public class ToolbarFormBindingImpl extends ToolbarFormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 belong to ids and slot 0 to the root, hence the array size of 9 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cb_msg, 2);
        sViewsWithIds.put(R.id.fl_clear_cache, 3);
        sViewsWithIds.put(R.id.fl_modify_password, 4);
        sViewsWithIds.put(R.id.fl_contact_us, 5);
        sViewsWithIds.put(R.id.fl_about_us, 6);
        sViewsWithIds.put(R.id.fl_private_policy, 7);
        sViewsWithIds.put(R.id.tv_logout, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ToolbarFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ToolbarFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frames are assigned by slot, not by name. frameTop gets slot 6 (fl_about_us),
        // frameBottom slot 3 (fl_clear_cache), frameLeft slot 5 (fl_contact_us), frameRight slot 4
        // (fl_modify_password), and frameCenter slot 7 (fl_private_policy). hint gets slot 8
        // (tv_logout).
        super(bindingComponent, root, 0
            , (com.ixsalio.android.supplier.widget.XToolbar) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // This cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting bit 0 under the lock before requestRebind keeps hasPendingBindings true until
        // executeBindings clears the flag.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change leads to a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
