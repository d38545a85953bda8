/*
 * Binding for a text-only screen under a ScrollView root. Nine text views are found by id and
 * handed to TextPairBinding, which keeps only the title and confirm views. Nothing reads data, so
 * a bind only clears the dirty flags set by the first invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixsalio.android.supplier.R;

public class ScrollTextBindingImpl extends TextPairBinding {

    /**
     * Ids map to slots 1 to 9 of the ten-slot array; slot 0 is the root ScrollView, found by its
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_phone_title, 3);
        sViewsWithIds.put(R.id.tv_phone_desc, 4);
        sViewsWithIds.put(R.id.tv_camera_title, 5);
        sViewsWithIds.put(R.id.tv_camera_desc, 6);
        sViewsWithIds.put(R.id.tv_storage_title, 7);
        sViewsWithIds.put(R.id.tv_storage_desc, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;

    public ScrollTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ScrollTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in TextPairBinding's parameter order, not slot order: slot 9
        // (tv_confirm) becomes tvConfirm and slot 1 (tv_title) becomes tvTitle, while the rest
        // fill parameters that are not kept.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view; invalidateAll then sets 0x1 and requests the first
        // bind.
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
