/*
 * Builds the binding for an item detail layout whose root is a LinearLayout, resolving its nine
 * views that have ids in a single mapBindings pass. The id table assigns the slots and mapBindings
 * fills an array of ten. The private constructor then hands the slots to ItemDetailBinding by
 * position, takes slot 0 as the root, and marks itself dirty. With no variables and no observed
 * fields, a binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.ixsalio.android.supplier.R;

public class ItemDetailBindingImpl extends ItemDetailBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 hold views with ids and slot 0 holds the root, which is why mapBindings is
        // asked for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_temp_label, 1);
        sViewsWithIds.put(R.id.tv_temp_label, 2);
        sViewsWithIds.put(R.id.tv_temp_label_desc, 3);
        sViewsWithIds.put(R.id.iv_temp_label, 4);
        sViewsWithIds.put(R.id.cl_label, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
        sViewsWithIds.put(R.id.tv_label_desc, 7);
        sViewsWithIds.put(R.id.iv_label, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the superclass parameters. For example, cl_label is slot 5 and
        // goes first, ahead of cl_temp_label in slot 1, and tv_confirm in slot 9 is the first
        // TextView.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // This cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking the binding dirty under the lock before requestRebind keeps hasPendingBindings
        // true until the scheduled pass clears the flag.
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
            // Any nonzero bit counts as pending. Both the initial all-ones value and the 1L set by
            // invalidateAll report true.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work a binding pass does is reset the flag to 0, under the same lock that
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
