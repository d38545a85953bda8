/*
 * Keeps a form of one checkbox, six text inputs and four display views in step with the
 * EditableSkuEntity held in item, in both directions. Model-to-view updates are driven by the bit
 * mask mDirtyFlags. setItem sets bit 12, the constructor and invalidateAll set bit 13, and each of
 * the item's twelve observed members sets its own bit from 0 to 11 through onFieldChange.
 * executeBindings takes and clears that mask under the object lock, then re-reads and re-registers
 * the members whose bit (or bit 12 or 13) is set, and pushes their values into the views.
 * View-to-model updates go through the seven InverseBindingListener fields, which are attached
 * only in a pass with bit 13 set and copy a view's current value into the matching item member.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.goods.editor.EditableSkuEntity;

import app.oss.upload.CoroutineUtils;

import com.ixsalio.android.supplier.BR;
import com.ixsalio.android.supplier.R;

/**
 * The fields item, checkBox, remarkInput, codeInput, titleInput, phoneInput, addressInput and
 * contentInput are inherited from FormBinding2, which receives the views through the super call in
 * the private constructor.
 */
public class FormBindingImpl extends FormBinding2  {

    /**
     * Maps the containerLayout id to slot 12 of the array that mapBindings fills, so that view is
     * located by its id; slot 12 is the FrameLayout handed to the super constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1 of the mapped array; executeBindings sets its text from item.specNameWithSpecTitle
     * whenever bit 0, 12 or 13 is set.
     */
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Slot 10; it receives item.commissionOpen through CoroutineUtils.setVisible in the same step
     * as containerLayout and hintView.
     */
    @NonNull
    public final android.view.View dividerView;
    /**
     * Slot 7 of the mapped array, not the slot 12 FrameLayout passed to the super constructor;
     * this field is the one that receives commissionOpen in executeBindings.
     */
    @NonNull
    public final android.widget.FrameLayout containerLayout;
    /**
     * Slot 9; its text comes from item.commissionDesc, and like dividerView it receives
     * item.commissionOpen.
     */
    @NonNull
    public final android.widget.TextView hintView;
    // listeners
    public InverseBindingListener agreeListener = new InverseBindingListener() {
        // Runs when checkBox changes state, once setListeners has attached it in a full-refresh
        // pass. It reads isChecked and stores the value in item.onSale. If item or item.onSale is
        // null, the new state is dropped and the model is unchanged. A real change fires
        // onChangeItemOnSale, which sets bit 1, so the next pass calls setChecked with the same
        // value. CompoundButtonBindingAdapter.setChecked only touches the view when the state
        // differs, which ends the round trip.
        @Override
        public void onChange() {
            // Inverse of item.onSale.get()
            //         is item.onSale.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // item.onSale != null
            boolean itemOnSale1 = false;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.onSale
            androidx.databinding.ObservableBoolean itemOnSale = null;



            // item is read once into a local, so a concurrent setItem cannot swap the item
            // between this null check and the write.
            itemJavaLangObjectNull = (item) != (null);
            // Neither null case throws; the user's value simply does not reach the model, for
            // example while no item has been set yet.
            if (itemJavaLangObjectNull) {


                itemOnSale = item.onSale;

                itemOnSale1 = (itemOnSale) != (null);
                if (itemOnSale1) {




                    // Example: the user ticks the box while onSale holds false. set(true) changes
                    // it and notifies observers, and onFieldChange receives local id 1 and raises
                    // bit 0x2.
                    itemOnSale.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached as remarkInput's text watcher. Each edit copies the whole current text into
     * item.commissionRatio, so the model holds the full string rather than a difference.
     */
    public InverseBindingListener nameListener = new InverseBindingListener() {
        // Follows the same pattern as agreeListener: a null item or a null commissionRatio drops
        // the edit. Setting the field raises bit 0x10, and the following pass writes the text back
        // to remarkInput. TextViewBindingAdapter.setText leaves the view alone when the text is
        // unchanged, so the echo does not move the cursor or start another change.
        @Override
        public void onChange() {
            // Inverse of item.commissionRatio.get()
            //         is item.commissionRatio.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(remarkInput);
            // localize variables for thread safety
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.commissionRatio
            androidx.databinding.ObservableField<java.lang.String> itemCommissionRatio = null;
            // item.commissionRatio != null
            boolean itemCommissionRatio1 = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                // Taken from the local copy of item, so the member that is checked and the member
                // that is written belong to the same object.
                itemCommissionRatio = item.commissionRatio;

                itemCommissionRatio1 = (itemCommissionRatio) != (null);
                if (itemCommissionRatio1) {




                    itemCommissionRatio.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to codeInput in a full-refresh pass. Each edit copies the text into
     * item.storeCount, which raises bit 0x200 and brings the value back to codeInput in the next
     * pass.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.storeCount.get()
            //         is item.storeCount.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            // item.storeCount != null
            boolean itemStoreCount1 = false;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item.storeCount
            androidx.databinding.ObservableField<java.lang.String> itemStoreCount = null;
            // item != null
            boolean itemJavaLangObjectNull = false;



            // Programmatic text changes also reach this listener, including the setText in
            // executeBindings. If storeCount is null while codeInput still shows text, setText
            // clears the view and this listener then stores an empty string rather than null.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemStoreCount = item.storeCount;

                itemStoreCount1 = (itemStoreCount) != (null);
                if (itemStoreCount1) {




                    itemStoreCount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to titleInput. It copies its text into item.supplierSkuCode, whose bit 0x400
     * returns the value to titleInput.
     */
    public InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.supplierSkuCode.get()
            //         is item.supplierSkuCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleInput);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.supplierSkuCode
            androidx.databinding.ObservableField<java.lang.String> itemSupplierSkuCode = null;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item.supplierSkuCode != null
            boolean itemSupplierSkuCode1 = false;



            // With a null item, for example before the first setItem, this listener does nothing.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemSupplierSkuCode = item.supplierSkuCode;

                itemSupplierSkuCode1 = (itemSupplierSkuCode) != (null);
                if (itemSupplierSkuCode1) {




                    itemSupplierSkuCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to phoneInput and writes item.price (bit 0x20). phoneInput is enabled or disabled
     * together with codeInput, according to item.saved.
     */
    public InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.price.get()
            //         is item.price.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.price
            androidx.databinding.ObservableField<java.lang.String> itemPrice = null;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item.price != null
            boolean itemPrice1 = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemPrice = item.price;

                itemPrice1 = (itemPrice) != (null);
                // A null price member means the item has nowhere to hold the text, so the edit
                // stays only in the view.
                if (itemPrice1) {




                    itemPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to addressInput and writes item.unifiedRetailPrice, whose bit 0x100 feeds the value
     * back to addressInput.
     */
    public InverseBindingListener zipListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.unifiedRetailPrice.get()
            //         is item.unifiedRetailPrice.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(addressInput);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.unifiedRetailPrice != null
            boolean itemUnifiedRetailPrice1 = false;
            // item.unifiedRetailPrice
            androidx.databinding.ObservableField<java.lang.String> itemUnifiedRetailPrice = null;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemUnifiedRetailPrice = item.unifiedRetailPrice;

                itemUnifiedRetailPrice1 = (itemUnifiedRetailPrice) != (null);
                if (itemUnifiedRetailPrice1) {




                    itemUnifiedRetailPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Attached to contentInput and writes item.weight, whose bit 0x40 feeds the value back to
     * contentInput.
     */
    public InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.weight.get()
            //         is item.weight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(contentInput);
            // localize variables for thread safety
            // item.weight != null
            boolean itemWeight1 = false;
            // item.weight
            androidx.databinding.ObservableField<java.lang.String> itemWeight = null;
            // item
            EditableSkuEntity item = FormBindingImpl.this.item;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                itemWeight = item.weight;

                itemWeight1 = (itemWeight) != (null);
                if (itemWeight1) {




                    itemWeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects 13 views into an array, placing tagged views by their
     * tag index and containerLayout at slot 12 through sViewsWithIds. The array is then handed to
     * the private constructor.
     */
    public FormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * Every slot from 0 to 12 is used: slots 2, 3, 4, 5, 6, 8, 11 and 12 go to the superclass, and
     * slots 0, 1, 7, 9 and 10 go to the fields here. The 12 passed to super is the number of
     * observed members, matching local ids 0 to 11 in updateRegistration and onFieldChange.
     */
    private FormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.CheckBox) bindings[11]
            , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.ixsalio.android.supplier.widget.NoEmojiEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            );
        // The binding tags have served their purpose once the array is built, so each mapped
        // view's tag is reset to null.
        this.checkBox.setTag(null);
        this.remarkInput.setTag(null);
        this.codeInput.setTag(null);
        this.titleInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.contentInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.dividerView = (android.view.View) bindings[10];
        this.dividerView.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[7];
        this.containerLayout.setTag(null);
        this.hintView = (android.widget.TextView) bindings[9];
        this.hintView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This is a plain assignment, not an OR. It replaces the all-ones value from the field
        // initializer with the full-refresh bit 13, which every mask in executeBindings includes.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Schedules the first executeBindings, which reads whatever item holds and attaches all
        // seven listeners.
        requestRebind();
    }

    /**
     * Assigning bit 13 alone loses nothing already pending, because bit 13 selects every block in
     * executeBindings, including the one that attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock the writers use. Any set bit, including one raised by a
     * member change not yet bound, counts as pending.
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
     * Handles only variable id 2, the same id setItem reports through notifyPropertyChanged.
     * Example: setVariable(2, sku) stores sku and returns true, while setVariable(5, x) changes
     * nothing and returns false. A non-null value of another type fails the cast with
     * ClassCastException; null passes and clears item.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((EditableSkuEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 12, which selects every member block in executeBindings. Each of the twelve
     * observed members is then re-read from the new object, and updateRegistration moves each
     * registration off the old item's member.
     */
    @Override
    public void setItem(@Nullable EditableSkuEntity Item) {
        // item is assigned before the bit is set, so a pass triggered by the bit can never see
        // the old item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that property 2 changed; the views are updated later, by
        // the scheduled pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed member to its handler; localFieldId is the id that
     * executeBindings gave to updateRegistration. Example: item.price.set("9.90") arrives as
     * localFieldId 5 and sets bit 0x20. An unknown id returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemSpecNameWithSpecTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemOnSale((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemCommissionCanModify((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemCommissionDesc((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeItemCommissionRatio((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemWeight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemCommissionOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemUnifiedRetailPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeItemStoreCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeItemSupplierSkuCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeItemSaved((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: only BR._all, the id ObservableField and
     * ObservableBoolean use for a whole-value change, sets the bit and returns true to ask for a
     * rebind; any other fieldId is ignored. This handler owns bit 0 (0x1), which feeds titleView.
     */
    private boolean onChangeItemSpecNameWithSpecTitle(androidx.databinding.ObservableField<java.lang.String> ItemSpecNameWithSpecTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2): onSale, bound to checkBox.
     */
    private boolean onChangeItemOnSale(androidx.databinding.ObservableBoolean ItemOnSale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4): commissionCanModify, which sets remarkInput's enabled state and text color.
     */
    private boolean onChangeItemCommissionCanModify(androidx.databinding.ObservableBoolean ItemCommissionCanModify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8): commissionDesc, the text of hintView.
     */
    private boolean onChangeItemCommissionDesc(androidx.databinding.ObservableField<java.lang.CharSequence> ItemCommissionDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10): commissionRatio, the text of remarkInput.
     */
    private boolean onChangeItemCommissionRatio(androidx.databinding.ObservableField<java.lang.String> ItemCommissionRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20): price, the text of phoneInput.
     */
    private boolean onChangeItemPrice(androidx.databinding.ObservableField<java.lang.String> ItemPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40): weight, the text of contentInput.
     */
    private boolean onChangeItemWeight(androidx.databinding.ObservableField<java.lang.String> ItemWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80): commissionOpen, passed to dividerView, containerLayout and hintView.
     */
    private boolean onChangeItemCommissionOpen(androidx.databinding.ObservableBoolean ItemCommissionOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100): unifiedRetailPrice, the text of addressInput.
     */
    private boolean onChangeItemUnifiedRetailPrice(androidx.databinding.ObservableField<java.lang.String> ItemUnifiedRetailPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200): storeCount, the text of codeInput.
     */
    private boolean onChangeItemStoreCount(androidx.databinding.ObservableField<java.lang.String> ItemStoreCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400): supplierSkuCode, the text of titleInput.
     */
    private boolean onChangeItemSupplierSkuCode(androidx.databinding.ObservableField<java.lang.String> ItemSupplierSkuCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800): saved, which decides whether codeInput and phoneInput are enabled and which
     * color they use.
     */
    private boolean onChangeItemSaved(androidx.databinding.ObservableBoolean ItemSaved, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads a value from item for each dirty member, then writes
     * those values to the views. Locals start as null, false or 0, so a null item or a null member
     * shows null text, an unchecked box and disabled inputs, and passes false to setVisible.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A bit raised during this pass
        // therefore stays in mDirtyFlags and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSpecNameWithSpecTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemSpecNameWithSpecTitle = null;
        boolean itemOnSale1 = false;
        androidx.databinding.ObservableBoolean itemOnSale = null;
        boolean itemOnSaleGet = false;
        boolean itemCommissionCanModify1 = false;
        int rgbRemarkInputItemCommissionCanModifyTrueRemarkInputItemCommissionCanModifyColorPrimaryRemarkInputItemCommissionCanModifyColorGray = 0;
        androidx.databinding.ObservableBoolean itemCommissionCanModify = null;
        boolean itemCommissionCanModifyGet = false;
        java.lang.CharSequence itemCommissionDescGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> itemCommissionDesc = null;
        java.lang.String itemCommissionRatioGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemCommissionRatio = null;
        java.lang.String itemPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemPrice = null;
        java.lang.String itemWeightGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemWeight = null;
        EditableSkuEntity item = FormBindingImpl.this.item;
        boolean itemCommissionOpen1 = false;
        boolean itemCommissionOpenGet = false;
        int rgbPhoneInputItemSavedTruePhoneInputItemSavedColorPrimaryPhoneInputItemSavedColorGray = 0;
        boolean itemSavedGet = false;
        int rgbCodeInputItemSavedTrueCodeInputItemSavedColorPrimaryCodeInputItemSavedColorGray = 0;
        androidx.databinding.ObservableBoolean itemCommissionOpen = null;
        androidx.databinding.ObservableField<java.lang.String> itemUnifiedRetailPrice = null;
        java.lang.String itemUnifiedRetailPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemStoreCount = null;
        java.lang.String itemStoreCountGet = null;
        java.lang.String itemSupplierSkuCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemSupplierSkuCode = null;
        boolean itemSaved = false;
        androidx.databinding.ObservableBoolean itemSaved2 = null;

        // 0x3fff covers bits 0 to 13; with none of them set, no member is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block tests its own bit plus 0x3000 (bits 12 and 13), so a new item or a full
            // refresh re-reads every member.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (item != null) {
                        // read item.specNameWithSpecTitle
                        itemSpecNameWithSpecTitle = item.specNameWithSpecTitle;
                    }
                    // Points local id 0 at the current member object. When item is null, passing
                    // null drops any earlier registration, so changes to an old item stop reaching
                    // this binding.
                    updateRegistration(0, itemSpecNameWithSpecTitle);


                    if (itemSpecNameWithSpecTitle != null) {
                        // read item.specNameWithSpecTitle.get()
                        itemSpecNameWithSpecTitleGet = itemSpecNameWithSpecTitle.get();
                    }


            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (item != null) {
                        // read item.onSale
                        itemOnSale = item.onSale;
                    }
                    updateRegistration(1, itemOnSale);


                    // A null onSale leaves the value false, so the checkbox is cleared.
                    if (itemOnSale != null) {
                        // read item.onSale.get()
                        itemOnSaleGet = itemOnSale.get();
                    }


                    // read safe_unbox(item.onSale.get())
                    itemOnSale1 = itemOnSaleGet;
            }
            // commissionCanModify drives both the enabled state and the color. Both color lookups
            // use remarkInput's resources, choosing textColorPrimary when editing is allowed and
            // colorGrey when it is not.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (item != null) {
                        // read item.commissionCanModify
                        itemCommissionCanModify = item.commissionCanModify;
                    }
                    updateRegistration(2, itemCommissionCanModify);


                    if (itemCommissionCanModify != null) {
                        // read item.commissionCanModify.get()
                        itemCommissionCanModifyGet = itemCommissionCanModify.get();
                    }


                    // read safe_unbox(item.commissionCanModify.get())
                    itemCommissionCanModify1 = itemCommissionCanModifyGet;
                if((dirtyFlags & 0x3004L) != 0) {
                    if(itemCommissionCanModify1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read safe_unbox(item.commissionCanModify.get()) ? enabled color : disabled color
                    rgbRemarkInputItemCommissionCanModifyTrueRemarkInputItemCommissionCanModifyColorPrimaryRemarkInputItemCommissionCanModifyColorGray = ((itemCommissionCanModify1) ? (getColorFromResource(remarkInput, R.color.textColorPrimary)) : (getColorFromResource(remarkInput, R.color.colorGrey)));
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (item != null) {
                        // read item.commissionDesc
                        itemCommissionDesc = item.commissionDesc;
                    }
                    updateRegistration(3, itemCommissionDesc);


                    if (itemCommissionDesc != null) {
                        // read item.commissionDesc.get()
                        itemCommissionDescGet = itemCommissionDesc.get();
                    }


            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (item != null) {
                        // read item.commissionRatio
                        itemCommissionRatio = item.commissionRatio;
                    }
                    updateRegistration(4, itemCommissionRatio);


                    if (itemCommissionRatio != null) {
                        // read item.commissionRatio.get()
                        itemCommissionRatioGet = itemCommissionRatio.get();
                    }


            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (item != null) {
                        // read item.price
                        itemPrice = item.price;
                    }
                    updateRegistration(5, itemPrice);


                    if (itemPrice != null) {
                        // read item.price.get()
                        itemPriceGet = itemPrice.get();
                    }


            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (item != null) {
                        // read item.weight
                        itemWeight = item.weight;
                    }
                    updateRegistration(6, itemWeight);


                    if (itemWeight != null) {
                        // read item.weight.get()
                        itemWeightGet = itemWeight.get();
                    }


            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (item != null) {
                        // read item.commissionOpen
                        itemCommissionOpen = item.commissionOpen;
                    }
                    updateRegistration(7, itemCommissionOpen);


                    // A null commissionOpen reads as false for all three views that depend on it.
                    if (itemCommissionOpen != null) {
                        // read item.commissionOpen.get()
                        itemCommissionOpenGet = itemCommissionOpen.get();
                    }


                    // read safe_unbox(item.commissionOpen.get())
                    itemCommissionOpen1 = itemCommissionOpenGet;
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (item != null) {
                        // read item.unifiedRetailPrice
                        itemUnifiedRetailPrice = item.unifiedRetailPrice;
                    }
                    updateRegistration(8, itemUnifiedRetailPrice);


                    if (itemUnifiedRetailPrice != null) {
                        // read item.unifiedRetailPrice.get()
                        itemUnifiedRetailPriceGet = itemUnifiedRetailPrice.get();
                    }


            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (item != null) {
                        // read item.storeCount
                        itemStoreCount = item.storeCount;
                    }
                    updateRegistration(9, itemStoreCount);


                    if (itemStoreCount != null) {
                        // read item.storeCount.get()
                        itemStoreCountGet = itemStoreCount.get();
                    }


            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (item != null) {
                        // read item.supplierSkuCode
                        itemSupplierSkuCode = item.supplierSkuCode;
                    }
                    updateRegistration(10, itemSupplierSkuCode);


                    if (itemSupplierSkuCode != null) {
                        // read item.supplierSkuCode.get()
                        itemSupplierSkuCodeGet = itemSupplierSkuCode.get();
                    }


            }
            // The value is inverted: itemSaved is true when item.saved is false. Example: saved
            // becomes true, so itemSaved is false, and codeInput and phoneInput are disabled and
            // drawn in colorGrey.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (item != null) {
                        // read item.saved
                        itemSaved2 = item.saved;
                    }
                    updateRegistration(11, itemSaved2);


                    // A null saved member reads as false, which leaves both inputs enabled in the
                    // primary text color.
                    if (itemSaved2 != null) {
                        // read item.saved.get()
                        itemSavedGet = itemSaved2.get();
                    }


                    // read !safe_unbox(item.saved.get())
                    itemSaved = !itemSavedGet;
                if((dirtyFlags & 0x3800L) != 0) {
                    if(itemSaved) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read !safe_unbox(item.saved.get()) ? enabled color : disabled color
                    rgbPhoneInputItemSavedTruePhoneInputItemSavedColorPrimaryPhoneInputItemSavedColorGray = ((itemSaved) ? (getColorFromResource(phoneInput, R.color.textColorPrimary)) : (getColorFromResource(phoneInput, R.color.colorGrey)));

                    // read !safe_unbox(item.saved.get()) ? enabled color : disabled color
                    rgbCodeInputItemSavedTrueCodeInputItemSavedColorPrimaryCodeInputItemSavedColorGray = ((itemSaved) ? (getColorFromResource(codeInput, R.color.textColorPrimary)) : (getColorFromResource(codeInput, R.color.colorGrey)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3002L) != 0) {

            // The view-writing phase starts here. Each write runs only if its bit is in this
            // pass's copy of the mask, and uses the value read in the first phase.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemOnSale1);
        }
        // Listeners are installed only on a full refresh, not on item changes. They read item
        // each time they fire, so they follow later setItem calls without being reinstalled.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The null first argument adds no separate checked-change callback, so agreeListener
            // is the only code told about a toggle.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreeListener);
            // Only the last argument carries a listener; the three null callbacks add nothing to
            // the watcher.
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, zipListener);
            TextViewBindingAdapter.setTextWatcher(this.contentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkListener);
        }
        // The enabled state and the color come from the same commissionCanModify read, so they
        // agree within a pass.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.remarkInput.setEnabled(itemCommissionCanModify1);
            this.remarkInput.setTextColor(rgbRemarkInputItemCommissionCanModifyTrueRemarkInputItemCommissionCanModifyColorPrimaryRemarkInputItemCommissionCanModifyColorGray);
        }
        // Example: commissionRatio holds "5" and remarkInput shows 4, so the text becomes 5; if
        // the view already shows 5, setText leaves it untouched.
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.remarkInput, itemCommissionRatioGet);
        }
        // codeInput and phoneInput share itemSaved, so they are enabled or disabled together.
        if ((dirtyFlags & 0x3800L) != 0) {

            this.codeInput.setEnabled(itemSaved);
            this.codeInput.setTextColor(rgbCodeInputItemSavedTrueCodeInputItemSavedColorPrimaryCodeInputItemSavedColorGray);
            this.phoneInput.setEnabled(itemSaved);
            this.phoneInput.setTextColor(rgbPhoneInputItemSavedTruePhoneInputItemSavedColorPrimaryPhoneInputItemSavedColorGray);
        }
        // storeCount text for codeInput; a null value clears the input.
        if ((dirtyFlags & 0x3200L) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, itemStoreCountGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // supplierSkuCode goes to titleInput, and addressListener writes it back from there.
            TextViewBindingAdapter.setText(this.titleInput, itemSupplierSkuCodeGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // price goes to phoneInput, and cityListener writes it back from there.
            TextViewBindingAdapter.setText(this.phoneInput, itemPriceGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // unifiedRetailPrice goes to addressInput, and zipListener writes it back from there.
            TextViewBindingAdapter.setText(this.addressInput, itemUnifiedRetailPriceGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // weight goes to contentInput, and remarkListener writes it back from there.
            TextViewBindingAdapter.setText(this.contentInput, itemWeightGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // titleView has no listener, so specNameWithSpecTitle only flows from the model to the
            // view.
            TextViewBindingAdapter.setText(this.titleView, itemSpecNameWithSpecTitleGet);
        }
        // All three views receive the same commissionOpen value in one pass, so they always change
        // together.
        if ((dirtyFlags & 0x3080L) != 0) {

            CoroutineUtils.setVisible(this.dividerView, itemCommissionOpen1);
            CoroutineUtils.setVisible(this.containerLayout, itemCommissionOpen1);
            CoroutineUtils.setVisible(this.hintView, itemCommissionOpen1);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // commissionDesc is a CharSequence member, so the value is handed to hintView without
            // being turned into a String first.
            TextViewBindingAdapter.setText(this.hintView, itemCommissionDescGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.specNameWithSpecTitle
        flag 1 (0x2L): item.onSale
        flag 2 (0x3L): item.commissionCanModify
        flag 3 (0x4L): item.commissionDesc
        flag 4 (0x5L): item.commissionRatio
        flag 5 (0x6L): item.price
        flag 6 (0x7L): item.weight
        flag 7 (0x8L): item.commissionOpen
        flag 8 (0x9L): item.unifiedRetailPrice
        flag 9 (0xaL): item.storeCount
        flag 10 (0xbL): item.supplierSkuCode
        flag 11 (0xcL): item.saved
        flag 12 (0xdL): item
        flag 13 (0xeL): null
        flag 14 (0xfL): !safe_unbox(item.saved.get()) is false
        flag 15 (0x10L): !safe_unbox(item.saved.get()) is true
        flag 16 (0x11L): !safe_unbox(item.saved.get()) is false
        flag 17 (0x12L): !safe_unbox(item.saved.get()) is true
        flag 18 (0x13L): safe_unbox(item.commissionCanModify.get()) is false
        flag 19 (0x14L): safe_unbox(item.commissionCanModify.get()) is true
    flag mapping end*/
    //end
}
