/*
 * Binds the filter form layout to its views once, at construction, and keeps no data variables.
 * The static id table tells mapBindings which array slot each view with an id goes into. The
 * private constructor then casts those slots into the base-class fields, adopts slot 0 as the
 * root, marks the binding dirty and requests a rebind. executeBindings only clears the dirty flag,
 * so callers drive the views entirely through the public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.ixsalio.android.supplier.R;

public class FilterFormBindingImpl extends FilterFormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the array that mapBindings returns. Slot 0 is the
        // root, so ten ids need the array size of 11 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ctv_default_ratio, 2);
        sViewsWithIds.put(R.id.tv_default_ratio, 3);
        sViewsWithIds.put(R.id.ctv_custom_ratio, 4);
        sViewsWithIds.put(R.id.et_ratio, 5);
        sViewsWithIds.put(R.id.tv_custom_ratio_label, 6);
        sViewsWithIds.put(R.id.divider_ratio_1, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
        sViewsWithIds.put(R.id.divider_ratio_2, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public FilterFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FilterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base by position, not by name. For example, et_ratio maps to slot 5 and
        // becomes input, slot 4 (ctv_custom_ratio) becomes optionOne, and slot 2
        // (ctv_default_ratio) becomes optionTwo.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The layout's root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root view
        // so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting bit 0 under the lock before requestRebind makes hasPendingBindings return true
        // until executeBindings runs.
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
        // The local field count passed to super is 0, so there are no observed fields and no
        // change ever requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a binding pass does here, because no variables or expressions
        // are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
