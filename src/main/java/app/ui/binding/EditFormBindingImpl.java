/*
 * Keeps a three-field password form and a PasswordViewModel in step in both directions. Changes in
 * the oldPassword, newPassword and confirmPassword LiveData set dirty bits through onFieldChange.
 * executeBindings then copies each dirty value into its edit text and shows that field's clear
 * icon only when the text is non-empty. Text watchers push typed text back into the same LiveData,
 * and the three clear icons reach onItemClick, which resets one field to an empty string. Dirty
 * bits: 0x1 oldPassword, 0x2 confirmPassword, 0x4 newPassword, 0x8 view model replaced, 0x10 full
 * rebind.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.click.ItemClickListener;
import app.account.password.PasswordViewModel;
import app.core.process.NonNullStringLiveData;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public class EditFormBindingImpl extends EditFormBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * Maps ids of views found by id to their slot in the array from mapBindings. Slots 7 to 14
     * come from here; slots 0 to 6 come from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_password_tip, 8);
        sViewsWithIds.put(R.id.tv_old_password_label, 9);
        sViewsWithIds.put(R.id.iv_new_password_eye, 10);
        sViewsWithIds.put(R.id.tv_new_password_label, 11);
        sViewsWithIds.put(R.id.iv_confirm_password_eye, 12);
        sViewsWithIds.put(R.id.tv_confirm_password_label, 13);
        sViewsWithIds.put(R.id.tv_confirm, 14);
    }
    /**
     * Root layout and the three clear icons; executeBindings wires slot 2 to firstEdit's field,
     * slot 4 to secondEdit's and slot 6 to thirdEdit's.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final ImageView mboundView6;
    /**
     * Inverse binding for firstEdit: on each text change it writes the text into
     * viewModel.oldPassword, and does nothing while the view model or that LiveData is null. The
     * LiveData change then comes back through onFieldChange as dirty bit 0x1.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(firstEdit);
            PasswordViewModel viewModel = EditFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                NonNullStringLiveData viewModelFirstLiveData = viewModel.oldPassword;
                if (viewModelFirstLiveData != null) {
                    viewModelFirstLiveData.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern for secondEdit into newPassword, which comes back as dirty bit 0x4.
     */
    public InverseBindingListener phoneWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(secondEdit);
            PasswordViewModel viewModel = EditFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                NonNullStringLiveData viewModelSecondLiveData = viewModel.newPassword;
                if (viewModelSecondLiveData != null) {
                    viewModelSecondLiveData.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same pattern for thirdEdit into confirmPassword, which comes back as dirty bit 0x2.
     */
    public InverseBindingListener emailWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(thirdEdit);
            PasswordViewModel viewModel = EditFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                NonNullStringLiveData viewModelThirdLiveData = viewModel.confirmPassword;
                if (viewModelThirdLiveData != null) {
                    viewModelThirdLiveData.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Pending-work bits, always read and written under the lock on this binding. It starts at -1,
     * the constructor's invalidateAll replaces that with 0x10, and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * The number given to each ItemClickListener becomes the sourceId in onItemClick, so
     * mCallback3 carries 2 and mCallback2 carries 3.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    public EditFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 15-slot array before the private constructor casts them; the
        // count must cover the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2, used by updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3
                , (XToolbar) bindings[7]
                , (NoEmojiEditText) bindings[1]
                , (NoEmojiEditText) bindings[3]
                , (NoEmojiEditText) bindings[5]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                );
        // Clears the binding tags that mapBindings used to find these views.
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.thirdEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Ids 1 to 3 match the cases in onItemClick; these listeners are created once and attached
        // whenever bit 0x10 is set.
        mCallback3 = new ItemClickListener(this, 2);
        mCallback2 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        // Sets 0x10 and requests the first bind, so every block in executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of adding to them: every mask in executeBindings
                // (0x19, 0x1a, 0x1c and 0x10) contains 0x10, so a full rebind covers any partial
                // bits it drops.
                mDirtyFlags = 0x10L;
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
        // 4 is the variable id that maps to setViewModel; any other id returns false to report the
        // variable was not set.
        if (4 == variableId) {
            setViewModel((PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of property 4, the id setVariable accepts. The rebind it requests
        // runs all three field blocks, because each field's mask includes 0x8.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change by its registration id: 0 oldPassword, 1 confirmPassword, 2
        // newPassword, matching the updateLiveDataRegistration calls. It returns true when the
        // change marks the binding dirty, and false for any other id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstLiveData((NonNullStringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelThirdLiveData((NonNullStringLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSecondLiveData((NonNullStringLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstLiveData(NonNullStringLiveData ViewModelFirstLiveData, int fieldId) {
        // Only fieldId 0 sets the bit. Setting it under the lock means a concurrent
        // executeBindings either sees it or leaves it for the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdLiveData(NonNullStringLiveData ViewModelThirdLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondLiveData(NonNullStringLiveData ViewModelSecondLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock; bits set after this point stay in mDirtyFlags for a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordViewModel viewModel = this.viewModel;
        int viewModelFirstLiveDataValueLength = 0;
        int viewModelSecondLiveDataValueLength = 0;
        int viewModelThirdLiveDataValueLength = 0;
        boolean viewModelFirstLiveDataValueEmpty = false;
        boolean viewModelSecondLiveDataValueEmpty = false;
        boolean viewModelThirdLiveDataValueEmpty = false;
        int firstClearVisibility = 0;
        int secondClearVisibility = 0;
        int thirdClearVisibility = 0;
        NonNullStringLiveData viewModelFirstLiveData = null;
        String viewModelFirstLiveDataValue = null;
        NonNullStringLiveData viewModelThirdLiveData = null;
        String viewModelThirdLiveDataValue = null;
        NonNullStringLiveData viewModelSecondLiveData = null;
        String viewModelSecondLiveDataValue = null;

        // Skips all reads when no bit that affects a field is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs when oldPassword changed (0x1), the view model was replaced (0x8) or on a full
            // rebind (0x10). After typing into secondEdit only 0x4 is set, and 0x4 & 0x19 is 0, so
            // this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        viewModelFirstLiveData = viewModel.oldPassword;
                    }
                    // Re-registers local field 0 on each pass so a new view model's LiveData
                    // replaces the old one; passing null drops the observation.
                    updateLiveDataRegistration(0, viewModelFirstLiveData);

                    if (viewModelFirstLiveData != null) {
                        // read viewModel.oldPassword.value
                        viewModelFirstLiveDataValue = viewModelFirstLiveData.getValue();
                    }
                    // A null view model, LiveData or value counts as empty text, giving length 0
                    // and a hidden clear icon.
                    if (viewModelFirstLiveDataValue == null) {
                        viewModelFirstLiveDataValueLength = 0;
                    }
                    else {
                        // read viewModel.oldPassword.value.length()
                        viewModelFirstLiveDataValueLength = viewModelFirstLiveDataValue.length();
                    }
                    viewModelFirstLiveDataValueEmpty = (viewModelFirstLiveDataValueLength) == (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelFirstLiveDataValueEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // clear button is INVISIBLE (4) while the text is empty
                    firstClearVisibility = ((viewModelFirstLiveDataValueEmpty) ? (4) : (0));
            }

            // confirmPassword block, which runs on 0x2, 0x8 or 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelThirdLiveData = viewModel.confirmPassword;
                    }
                    // Registered as local field 1, matching case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelThirdLiveData);

                    if (viewModelThirdLiveData != null) {
                        // read viewModel.confirmPassword.value
                        viewModelThirdLiveDataValue = viewModelThirdLiveData.getValue();
                    }
                    if (viewModelThirdLiveDataValue == null) {
                        viewModelThirdLiveDataValueLength = 0;
                    }
                    else {
                        // read viewModel.confirmPassword.value.length()
                        viewModelThirdLiveDataValueLength = viewModelThirdLiveDataValue.length();
                    }
                    viewModelThirdLiveDataValueEmpty = (viewModelThirdLiveDataValueLength) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelThirdLiveDataValueEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // The third icon follows the first field's rule: 4 while empty, 0 once there
                    // is text.
                    thirdClearVisibility = ((viewModelThirdLiveDataValueEmpty) ? (4) : (0));
            }

            // newPassword block, which runs on 0x4, 0x8 or 0x10 and is registered as local field
            // 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelSecondLiveData = viewModel.newPassword;
                    }
                    updateLiveDataRegistration(2, viewModelSecondLiveData);

                    if (viewModelSecondLiveData != null) {
                        // read viewModel.newPassword.value
                        viewModelSecondLiveDataValue = viewModelSecondLiveData.getValue();
                    }
                    if (viewModelSecondLiveDataValue == null) {
                        viewModelSecondLiveDataValueLength = 0;
                    }
                    else {
                        // read viewModel.newPassword.value.length()
                        viewModelSecondLiveDataValueLength = viewModelSecondLiveDataValue.length();
                    }
                    viewModelSecondLiveDataValueEmpty = (viewModelSecondLiveDataValueLength) == (0);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelSecondLiveDataValueEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    secondClearVisibility = ((viewModelSecondLiveDataValueEmpty) ? (4) : (0));
            }
        }
        // Each view is written under the same mask that loaded its value, so a field skipped in
        // this pass is never overwritten with the null default.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.firstEdit, viewModelFirstLiveDataValue);
            this.mboundView2.setVisibility(firstClearVisibility);
        }
        // Watchers and click listeners are attached only on a full rebind, not each time a value
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse listener is passed, so each edit calls onChange of the matching
            // watcher.
            TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.thirdEdit, null, null, null, emailWatcher);
            // mCallback1 (id 1) goes on the first icon, mCallback3 (id 2) on the second and
            // mCallback2 (id 3) on the third.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.secondEdit, viewModelSecondLiveDataValue);
            this.mboundView4.setVisibility(secondClearVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.thirdEdit, viewModelThirdLiveDataValue);
            this.mboundView6.setVisibility(thirdClearVisibility);
        }
    }

    // Clear buttons: 1 clears the first field, 2 the second, 3 the third
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // The empty string goes through the LiveData, so the dirty bit returns through
        // onFieldChange and the next bind clears the edit text and hides its icon. While the view
        // model is null a click does nothing.
        switch(sourceId) {
            case 1: {
                PasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.oldPassword.setValue("");
                }
                break;
            }
            case 2: {
                PasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.newPassword.setValue("");
                }
                break;
            }
            case 3: {
                PasswordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmPassword.setValue("");
                }
                break;
            }
        }
    }
}
