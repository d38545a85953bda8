/*
 * Keeps a currency-and-price edit layout in step with a GoodsEditViewModel in both directions.
 * Observers on six LiveData fields set bits in mDirtyFlags, and executeBindings later reads only
 * the fields whose bits are set and writes their values into the views: a year-month-day title,
 * the selected currency's name, the price edit text, and the remark edit text with its length
 * counter. Two text listeners carry typed text the other way, into priceLiveData and
 * remarkLiveData. The constructor, invalidateAll and setViewModel each set flags and then request
 * a rebind, so view updates happen in a later executeBindings pass rather than inside the call.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsalio.android.supplier.R;

/**
 * Binds a GoodsEditViewModel to the currency edit layout. Four text views follow LiveData fields of
 * the view model, and the two edit fields write typed text back into priceLiveData and remarkLiveData.
 */
public class CurrencyEditBinding extends ProfileBinding   {

    /**
     * Maps the ids of views that carry no binding expression to slots 6 through 15 of the array
     * built by mapBindings. The lower slots, 0 to 5, hold the root and the five views this class
     * writes to.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.ll_tag_container, 8);
        sViewsWithIds.put(R.id.rv_sku, 9);
        sViewsWithIds.put(R.id.tv_current_price, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.tv_price_label_2, 12);
        sViewsWithIds.put(R.id.tv_price_label_1, 13);
        sViewsWithIds.put(R.id.tv_price_label_3, 14);
        sViewsWithIds.put(R.id.tv_confirm, 15);
    }
    
    /**
     * Root layout, taken from slot 0 of the mapped views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Remark length counter. executeBindings writes text such as "3/100" into it whenever the
     * remark or the view model changes.
     */
    @NonNull
    public final android.widget.TextView mboundView5;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener firstTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits searchEdit. It reads the current text and stores it in the view
        // model's priceLiveData. If the view model or that LiveData is null, the typed text is
        // dropped and nothing is kept on the binding. setValue is a LiveData main-thread call,
        // which holds here because text changes arrive on the UI thread.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirst = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelFirstJavaLangObjectNull = false;
            app.goods.edit.GoodsEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFirst = viewModel.getPriceLiveData();

                viewModelFirstJavaLangObjectNull = (viewModelFirst) != (null);
                if (viewModelFirstJavaLangObjectNull) {

                    viewModelFirst.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as firstTextListener, but for inputEdit, and writes into
     * remarkLiveData. A resulting remark change that reaches slot 5 sets flag 0x20, which also
     * refreshes the counter in mboundView5.
     */
    public androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecond = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSecondJavaLangObjectNull = false;
            app.goods.edit.GoodsEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSecond = viewModel.getRemarkLiveData();

                viewModelSecondJavaLangObjectNull = (viewModelSecond) != (null);
                if (viewModelSecondJavaLangObjectNull) {

                    viewModelSecond.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 16-slot array: the root, the five bound views and the ten
     * id-mapped views. The private constructor then unpacks that array.
     */
    public CurrencyEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private CurrencyEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed over in the superclass parameter order, not in slot order. The 6 is the
        // count of observable local fields, matching LiveData slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange. A view whose type differs from its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 6
            , (com.ixsalio.android.supplier.widget.XToolbar) bindings[6]
            , (android.view.View) bindings[11]
            , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[2]
            , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags of the views this class binds, now that they have been placed in the
        // array.
        this.searchEdit.setTag(null);
        this.inputEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Flag 0x80 alone is enough for a first full bind, because it is part of every mask tested
        // in executeBindings. All blocks therefore run and the text watchers get attached. This
        // also replaces the all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Forces a full rebind the same way the constructor does, by setting only 0x80. Any pending
     * LiveData bits are overwritten, which loses nothing because 0x80 recomputes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, that is, from a change or invalidation until executeBindings
     * zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 4 is the view model, and any other id is refused with false. A value of the
     * wrong type for id 4 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((app.goods.edit.GoodsEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets flag 0x40, so every LiveData block re-reads its getter and
     * re-registers its observer. It then notifies property 4 and requests a rebind. A null view
     * model is accepted: the next pass drops all six observers, passes null to the price, remark
     * and currency-name setters, and shows "0/100".
     */
    @Override
    public void setViewModel(@Nullable app.goods.edit.GoodsEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Handles a change in an observed LiveData at local slot 0 to 5. Each slot sets its own bit, 1
     * << slot. Only fieldId 0, a whole-value change, sets the bit. A true result reports that a
     * rebind is needed, while unknown slots or field ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelO((app.core.process.NonNullStringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelJ((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelN((app.core.process.NonNullStringLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelM((app.core.process.NonNullStringLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelH((app.core.process.NonNullStringLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelI((app.core.process.NonNullStringLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is the day LiveData. Its bit 0x1 belongs to mask 0xcd, which rebuilds the date title.
     */
    private boolean onChangeViewModelO(app.core.process.NonNullStringLiveData ViewModelO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the selected currency. Its bit 0x2 feeds only mask 0xc2, the currency-name text.
     */
    private boolean onChangeViewModelJ(androidx.lifecycle.MutableLiveData ViewModelJ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the month. Bit 0x4 reruns the 0xcd title block.
     */
    private boolean onChangeViewModelN(app.core.process.NonNullStringLiveData ViewModelN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the year. Bit 0x8 reruns the 0xcd title block.
     */
    private boolean onChangeViewModelM(app.core.process.NonNullStringLiveData ViewModelM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the price. Bit 0x10 reruns mask 0xd0, which rewrites searchEdit.
     */
    private boolean onChangeViewModelH(app.core.process.NonNullStringLiveData ViewModelH, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the remark. Bit 0x20 reruns mask 0xe0, which rewrites inputEdit and the counter.
     */
    private boolean onChangeViewModelI(app.core.process.NonNullStringLiveData ViewModelI, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads the values for each dirty group and registers observers
     * as it goes; then it writes the views under the same masks. Each mask is one field's bit plus
     * 0x40 (view model replaced) and 0x80 (full rebind). For example, 0xcd is 0x80 | 0x40 | 0x8 |
     * 0x4 | 0x1, so a change to year, month or day, a new view model, or a full invalidate
     * rebuilds the title.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives while views are
        // being written then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.core.process.NonNullStringLiveData viewModelM = null;
        app.core.process.NonNullStringLiveData viewModelN = null;
        app.core.process.NonNullStringLiveData viewModelO = null;
        app.core.process.NonNullStringLiveData viewModelH = null;
        app.core.process.NonNullStringLiveData viewModelI = null;
        androidx.lifecycle.LiveData viewModelJ = null;
        java.lang.String viewModelNGetValue = null;
        java.lang.String viewModelOGetValue = null;
        java.lang.String viewModelMNOText = null;
        java.lang.String viewModelHGetValue = null;
        com.ixsalio.android.supplier.repository.entity.CurrencyEntity viewModelJGetValue = null;
        java.lang.String viewModelJGetValueGetName = null;
        java.lang.String viewModelIGetValue = null;
        int viewModelIGetValueLength = 0;
        app.goods.edit.GoodsEditViewModel viewModel = mViewModel;
        java.lang.String viewModelIGetValueLength100 = null;

        // 0xff covers all eight flags. With none set nothing is read, and every later mask test is
        // false as well, since each mask is a subset of 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // Day, month and year are read together because one text depends on all three. The
            // registrations run even when the view model is null, so observers left from a
            // previous view model are released.
            if ((dirtyFlags & 0xcdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.o
                        viewModelO = viewModel.getDay();
                        // read viewModel.n
                        viewModelN = viewModel.getMonth();
                        // read viewModel.m
                        viewModelM = viewModel.getYear();
                    }
                    updateLiveDataRegistration(0, viewModelO);
                    updateLiveDataRegistration(2, viewModelN);
                    updateLiveDataRegistration(3, viewModelM);

                    if (viewModelO != null) {
                        // read viewModel.o.getValue()
                        viewModelOGetValue = viewModelO.getValue();
                    }
                    if (viewModelN != null) {
                        // read viewModel.n.getValue()
                        viewModelNGetValue = viewModelN.getValue();
                    }

                    // read viewModel.m.getValue() + "-" + viewModel.n.getValue() + "-" + viewModel.o.getValue()
                    viewModelMNOText = app.util.AppUtils.concatTwoStrings(app.util.AppUtils.concatTwoStrings(app.util.AppUtils.concatTwoStrings(app.util.AppUtils.concatTwoStrings(viewModelM != null ? viewModelM.getValue() : null, "-"), viewModelNGetValue), "-"), viewModelOGetValue);
            }
            // A null view model, a null LiveData or a null entity all leave the name null, and
            // that null is what priceText receives.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.j
                        viewModelJ = viewModel.getSelectedCurrency();
                    }
                    updateLiveDataRegistration(1, viewModelJ);

                    if (viewModelJ != null) {
                        // read viewModel.j.getValue()
                        viewModelJGetValue = (com.ixsalio.android.supplier.repository.entity.CurrencyEntity) viewModelJ.getValue();
                    }


                    if (viewModelJGetValue != null) {
                        // read viewModel.j.getValue().getName()
                        viewModelJGetValueGetName = viewModelJGetValue.getName();
                    }
            }
            // Price is read through the same getter that firstTextListener writes to, so text the
            // user types comes back here on the next pass.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.h
                        viewModelH = viewModel.getPriceLiveData();
                    }
                    updateLiveDataRegistration(4, viewModelH);

                    if (viewModelH != null) {
                        // read viewModel.h.getValue()
                        viewModelHGetValue = viewModelH.getValue();
                    }
            }
            // Remark is read through the getter that secondTextListener writes to. Its value feeds
            // both inputEdit and the counter.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.i
                        viewModelI = viewModel.getRemarkLiveData();
                    }
                    updateLiveDataRegistration(5, viewModelI);

                    if (viewModelI != null) {
                        // read viewModel.i.getValue()
                        viewModelIGetValue = viewModelI.getValue();
                    }


                    // For example, "abc" gives length 3 and the counter "3/100". A null remark
                    // keeps the length at 0 and gives "0/100".
                    if (viewModelIGetValue != null) {
                        // read viewModel.i.getValue().length()
                        viewModelIGetValueLength = viewModelIGetValue.length();
                    }


                    // read viewModel.i.getValue().length() + "/100"
                    viewModelIGetValueLength100 = viewModelIGetValueLength + "/100";
            }
        }
        // Writes happen only after every read and registration above. The price lands in
        // searchEdit.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelHGetValue);
        }
        // Watchers are attached only on a full rebind (constructor or invalidateAll), not on
        // setViewModel. That is enough because both listeners read mViewModel at call time, so
        // they follow a new view model without being attached again.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
        }
        // The remark text and its counter are always written in the same pass, so they cannot
        // disagree afterwards.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelIGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelIGetValueLength100);
        }
        if ((dirtyFlags & 0xcdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMNOText);
        }
        // priceText shows the selected currency's name, not the price; the price itself is shown
        // in searchEdit.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelJGetValueGetName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.day
        flag 1 (0x2L): viewModel.selectedCurrency
        flag 2 (0x4L): viewModel.month
        flag 3 (0x8L): viewModel.year
        flag 4 (0x10L): viewModel.priceLiveData
        flag 5 (0x20L): viewModel.remarkLiveData
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
