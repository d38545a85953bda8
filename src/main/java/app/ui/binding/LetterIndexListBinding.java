/*
 * Concrete binding for a letter-indexed list layout. mapBindings walks the root into a nine-slot
 * array, and the private constructor casts slots 1 to 8 into LetterIndexBinding's parameter order
 * and keeps slot 0 as the root ConstraintLayout. The layout has no variables or observed data. So
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag,
 * and setVariable and onFieldChange change nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.LetterIndexView;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public class LetterIndexListBinding extends LetterIndexBinding  {

    // view ids without bindings, mapped to their binding index
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are positions in the mapped array, not parameter positions. R.id.cl_empty
        // in slot 6 is what the parent receives as its ConstraintLayout, and R.id.et_brand in slot
        // 2 becomes its search input. These puts and the casts in the constructor must agree.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_brand, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.letter_index_view, 5);
        sViewsWithIds.put(R.id.cl_empty, 6);
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.tv_index_letter, 8);
    }
    /**
     * Starts with all bits set. invalidateAll in the constructor replaces it with 0x1, so one
     * binding pass still runs before the first frame.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public LetterIndexListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private LetterIndexListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (XToolbar) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (NoEmojiEditText) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[8]
            , (LetterIndexView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as the views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
