/*
 * Binds an ExportOrderViewModel to the detail views: its start time, end time and registered email
 * LiveData fill footerText, subtitleText and editInput, and text typed into editInput is written
 * back to the email. mDirtyFlags records what changed. setItem, onFieldChange and invalidateAll
 * set bits under the object lock and request a rebind, and executeBindings takes and clears the
 * mask, then re-reads and re-observes only the LiveData whose bits are set. The three observed
 * LiveData occupy local slots 0 to 2, hence the count of 3 passed up.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.core.process.NonNullStringLiveData;
import app.order.ui.ExportOrderViewModel;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public class DetailBindingImpl extends DetailBinding {

    /**
     * Bits: 0x1 start time changed, 0x2 end time changed, 0x4 registered email changed, 0x8 item
     * replaced, 0x10 full rebind. The constructor replaces the initial -1 with 0x10 before any
     * pass runs.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout root;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indices
    static {
        // Each layout id gets a fixed slot in the bindings array. Slot 0 is the root, and slots 1
        // to 3, absent here, are the three views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.bg_export_form, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.tv_label_end, 8);
        sViewsWithIds.put(R.id.tv_express_company, 9);
        sViewsWithIds.put(R.id.iv_order_state_arrow, 10);
        sViewsWithIds.put(R.id.divider_export_status, 11);
        sViewsWithIds.put(R.id.tv_label_status, 12);
        sViewsWithIds.put(R.id.divider_export_2, 13);
        sViewsWithIds.put(R.id.tv_label_email, 14);
        sViewsWithIds.put(R.id.divider_export_1, 15);
        sViewsWithIds.put(R.id.tv_label_start, 16);
        sViewsWithIds.put(R.id.tv_export_note, 17);
        sViewsWithIds.put(R.id.tv_confirm, 18);
    }

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {

        // Collects views from the inflated tree into a 19-slot array, indices 0 to 18, which the
        // private constructor casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slot order fixes which view backs each field. For example, titleText is slot 18
        // (R.id.tv_confirm) and detailText is slot 9 (R.id.tv_express_company), so changing an
        // index above changes the field.
        super(bindingComponent, root, 3
                , (XToolbar) bindings[4]
                , (Barrier) bindings[7]
                , (View) bindings[6]
                , (View) bindings[15]
                , (View) bindings[11]
                , (View) bindings[13]
                , (NoEmojiEditText) bindings[3]
                , (ImageView) bindings[10]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );

        this.editInput.setTag(null);

        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);

        this.subtitleText.setTag(null);

        this.footerText.setTag(null);

        setRootTag(root);

        // 0x10 makes the first pass read every LiveData and install the text watcher.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public void setItem(@Nullable ExportOrderViewModel item) {
        this.item = item;
        synchronized (this) {
            // 0x8 alone is enough because each read mask (0x19, 0x1a, 0x1c) includes it, so a new
            // item re-reads all three texts and moves every LiveData registration to the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        // 4 is the binding variable id of item
        notifyPropertyChanged(4);
        super.requestRebind();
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

        boolean variableSet = false;

        // Only id 4 is accepted, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false without touching the binding.
        if (4 == variableId) {
            setItem((ExportOrderViewModel) variable);
            return true;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 falls inside every read mask and so covers any
            // narrower pending bits.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // start time, 1 the end time and 2 the registered email. Other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItemStartTimeText((NonNullStringLiveData) object, fieldId);
            case 1:
                return onChangeItemEndTimeText((NonNullStringLiveData) object, fieldId);
            case 2:
                return onChangeItemRegisteredEmail((NonNullStringLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemStartTimeText(NonNullStringLiveData ItemStartTimeText, int fieldId) {

        // Only fieldId 0 marks the slot dirty, and returning true makes ViewDataBinding schedule a
        // rebind. Bit 0x1 is picked up by the 0x19 mask, which refreshes footerText.
        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItemEndTimeText(NonNullStringLiveData ItemEndTimeText, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeItemRegisteredEmail(NonNullStringLiveData ItemRegisteredEmail, int fieldId) {

        if (fieldId == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }

            return true;
        }

        return false;
    }

    /**
     * Installed on editInput by a full pass (bit 0x10). Each text change writes the current text
     * into item.getRegisteredEmail() and does nothing when item or that LiveData is null.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String textString = TextViewBindingAdapter.getTextString(editInput);

            boolean itemJavaLangObjectNull = (item) != (null);

            if (itemJavaLangObjectNull) {

                MutableLiveData ItemRegisteredEmail = item.getRegisteredEmail();

                boolean ItemRegisteredEmailJavaLangObjectNull = (ItemRegisteredEmail != null);

                if (ItemRegisteredEmailJavaLangObjectNull) {

                    ItemRegisteredEmail.setValue(textString);
                }
            }
        }
    };

    @Override
    public void executeBindings() {

        long dirtyFlags;

        // Because the mask is taken and cleared under the lock, a change recorded during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ExportOrderViewModel item = this.item;

        String itemStartTimeTextGet = null;
        String itemEndTimeTextGet = null;
        String itemRegisteredEmailGet = null;

        // 0x1f matches any bit, and each inner block then tests its own bit plus 0x8 and 0x10. For
        // example, flags of 0x2 match only 0x1a, so only the end time is read and only
        // subtitleText is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                NonNullStringLiveData ItemStartTimeText = null;

                if (item != null) {
                    ItemStartTimeText = item.getStartTimeText();
                }

                // Swaps the LiveData observed in slot 0 for the current one, or stops observing
                // when it is null, so a replaced item no longer drives this binding.
                updateLiveDataRegistration(0, ItemStartTimeText);


                if (ItemStartTimeText != null) {
                    itemStartTimeTextGet = ItemStartTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                NonNullStringLiveData ItemEndTimeText = null;

                if (item != null) {
                    ItemEndTimeText = item.getEndTimeText();
                }

                updateLiveDataRegistration(1, ItemEndTimeText);


                if (ItemEndTimeText != null) {
                    itemEndTimeTextGet = ItemEndTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                NonNullStringLiveData ItemRegisteredEmail = null;

                if (item != null) {
                    ItemRegisteredEmail = item.getRegisteredEmail();
                }

                updateLiveDataRegistration(2, ItemRegisteredEmail);


                if (ItemRegisteredEmail != null) {
                    itemRegisteredEmailGet = ItemRegisteredEmail.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.editInput, itemRegisteredEmailGet);
        }
        // Only a full rebind installs the watcher, so setItem does not attach textListener again.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemEndTimeTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, itemStartTimeTextGet);
        }
    }

}
