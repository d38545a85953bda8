/*
 * Binds a price-change form to a ModifyPriceViewModel. Nine LiveData fields feed two editable
 * inputs, a remark length counter, a joined date text, prefixed currency and batch texts, an audit
 * reason and a canSubmit-driven visibility. Two inverse listeners write the inputs back into
 * priceAfter and remark. setViewModel and the LiveData callbacks in onFieldChange OR one bit per
 * source into dirtyFlags. executeBindings takes and zeroes these bits under the lock, re-reads
 * only the sources whose bit, the model bit 0x200 or the full-refresh bit 0x400 is set, and then
 * writes the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.process.BooleanLiveData;
import app.core.process.NonNullStringLiveData;
import app.supply.price.ModifyPriceViewModel;
import app.util.AppUtils;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

public class ProductInfoBinding extends FormScrollBinding {
    /**
     * Maps the layout ids of views with no binding expression to slots 9 to 12 of the 13-entry
     * array; slots 0 to 8 hold the root and the expression-bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.group_container, 11);
        sViewsWithIds.put(R.id.tv_supply_price_submit, 12);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.remark
        flag 1 (0x2L): viewModel.month
        flag 2 (0x4L): viewModel.year
        flag 3 (0x8L): viewModel.priceAfter
        flag 4 (0x10L): viewModel.canSubmit
        flag 5 (0x20L): viewModel.day
        flag 6 (0x40L): viewModel.currencyAfter
        flag 7 (0x80L): viewModel.batchNo
        flag 8 (0x100L): viewModel.auditReason
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.canSubmit ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.canSubmit ? View.VISIBLE : View.GONE
    flag mapping end*/
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Slot 1; visible only while canSubmit is true.
     */
    @NonNull
    public final TextView mboundView1;
    /**
     * Slot 4; shows the prefixed currency name.
     */
    @NonNull
    public final TextView mboundView10;
    /**
     * Slot 8; shows the remark length counter.
     */
    @NonNull
    public final TextView mboundView2;

    public ProductInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, because index 12 is the highest in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ProductInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 9 reserves registration slots 0 to 8, one for each LiveData in the
        // flag mapping, matching the cases of onFieldChange.
        super(bindingComponent, root, 9
                , (XToolbar) bindings[9]
                , (NoEmojiEditText) bindings[5]
                , (NoEmojiEditText) bindings[7]
                , (FrameLayout) bindings[11]
                , (ScrollView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
        );
        // Clears the binding tags that mapBindings matched on, for each expression-bound view,
        // including the fields declared in the base class.
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[4];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[8];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Runs after the field initializers have created nameWatcher and descWatcher, so the first
        // pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((ModifyPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ModifyPriceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemark((NonNullStringLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMonth((NonNullStringLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelYear((NonNullStringLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPriceAfter((NonNullStringLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCanSubmit((BooleanLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelDay((NonNullStringLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelCurrencyAfter((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelBatchNo((NonNullStringLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelAuditReason((NonNullStringLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is a LiveData value change. Each handler below then ORs its own source bit from
     * the flag mapping (0x8 here) and returns true; any other field id returns false.
     */
    private boolean onChangeViewModelPriceAfter(NonNullStringLiveData ViewModelPriceAfter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonth(NonNullStringLiveData ViewModelMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYear(NonNullStringLiveData ViewModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrencyAfter(MutableLiveData ViewModelCurrencyAfter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds mask 0x610, which sets the visibility of mboundView1 and hintText.
     */
    private boolean onChangeViewModelCanSubmit(BooleanLiveData ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(NonNullStringLiveData ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuditReason(NonNullStringLiveData ViewModelAuditReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDay(NonNullStringLiveData ViewModelDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatchNo(NonNullStringLiveData ViewModelBatchNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // This local copy shadows the field. The field is read and zeroed under the lock, so bits
        // set during the pass wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPriceAfterValue = null;
        int viewModelCanSubmitViewVISIBLEViewGONE = 0;
        String viewModelRemarkJavaLangStringValueLengthSB = null;
        String viewModelMonthAndViewModelDayAndViewModelYear = null;
        String viewModelCurrencyAfterNameText = null;
        String BatchNoJavaLangStringValueS = null;
        String AundiReason = null;
        String viewModelRemarkJavaLangStringValue = null;
        // The model is read once, so every section uses the same model.
        ModifyPriceViewModel viewModel = this.viewModel;

        // 0x7ff covers bits 0 to 10, that is every source bit plus the model and full-refresh
        // bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x601 is remark, model or full refresh. Example: remark "hello" gives the
            // counter "5/50", and a null model or value gives "0/50".
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel?.remark
                NonNullStringLiveData viewModelRemark = viewModel != null ? viewModel.remark : null;
                updateLiveDataRegistration(0, viewModelRemark);
                // read viewModel?.remark.value
                viewModelRemarkJavaLangStringValue = viewModelRemark != null ? viewModelRemark.getValue() : null;
                // read viewModel?.remark.value.length() + "/50"
                viewModelRemarkJavaLangStringValueLengthSB = (viewModelRemarkJavaLangStringValue != null ? viewModelRemarkJavaLangStringValue.length() : 0) + "/50";
            }
            // Mask 0x626 joins three sources, so a change to year (0x4), month (0x2) or day (0x20)
            // rebuilds the text and re-registers all three. The nested concatTwoStrings calls join
            // year, "-", month, "-", day in that order.
            if ((dirtyFlags & 0x626L) != 0) {
                NonNullStringLiveData viewModelMonth = null;
                NonNullStringLiveData viewModelYear = null;
                NonNullStringLiveData viewModelDay = null;
                if (viewModel != null) {
                    viewModelMonth = viewModel.month;
                    viewModelYear = viewModel.year;
                    viewModelDay = viewModel.day;
                }
                updateLiveDataRegistration(1, viewModelMonth);
                updateLiveDataRegistration(2, viewModelYear);
                updateLiveDataRegistration(5, viewModelDay);
                String viewModelMonthJavaLangStringValue = viewModelMonth != null ? viewModelMonth.getValue() : null;
                String viewModelYearJavaLangStringValue = viewModelYear != null ? viewModelYear.getValue() : null;
                String viewModelDayJavaLangStringValue = viewModelDay != null ? viewModelDay.getValue() : null;

                // year + "-" + month + "-" + day
                viewModelMonthAndViewModelDayAndViewModelYear = AppUtils.concatTwoStrings(AppUtils.concatTwoStrings(AppUtils.concatTwoStrings(AppUtils.concatTwoStrings(viewModelYearJavaLangStringValue, "-"), viewModelMonthJavaLangStringValue), "-"), viewModelDayJavaLangStringValue);
            }
            // Mask 0x608 reads the priceAfter value for nameEdit.
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel?.priceAfter
                NonNullStringLiveData viewModelPriceAfter = viewModel != null ? viewModel.priceAfter : null;
                updateLiveDataRegistration(3, viewModelPriceAfter);
                // read viewModel?.priceAfter.value
                viewModelPriceAfterValue = viewModelPriceAfter != null ? viewModelPriceAfter.getValue() : null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel?.canSubmit
                BooleanLiveData viewModelCanSubmit = viewModel != null ? viewModel.canSubmit : null;
                updateLiveDataRegistration(4, viewModelCanSubmit);
                // read viewModel?.canSubmit.value == true
                boolean viewModelCanSubmitJavaLangBooleanTrue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);

            if((dirtyFlags & 0x610L) != 0) {
                if(viewModelCanSubmitJavaLangBooleanTrue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                viewModelCanSubmitViewVISIBLEViewGONE = ((viewModelCanSubmitJavaLangBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel?.currencyAfter
                LiveData<CurrencyEntity> viewModelCurrencyAfter = viewModel != null ? viewModel.currencyAfter : null;
                updateLiveDataRegistration(6, viewModelCurrencyAfter);
                CurrencyEntity viewModelCurrencyAfterValue = viewModelCurrencyAfter != null ? viewModelCurrencyAfter.getValue() : null;

                // The fixed prefix is joined with the currency's name; when the model or the
                // CurrencyEntity is missing, the name passed is null.
                viewModelCurrencyAfterNameText = AppUtils.concatTwoStrings("\u4f9b\u8d27\u4ef7\u5e01\u79cd\uff1a", viewModelCurrencyAfterValue != null ? viewModelCurrencyAfterValue.getName() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel?.batchNo
                NonNullStringLiveData viewModelBatchNo = viewModel != null ? viewModel.batchNo : null;
                updateLiveDataRegistration(7, viewModelBatchNo);

                // The same prefix pattern applies to the batch number, which is shown in
                // titleText.
                BatchNoJavaLangStringValueS = AppUtils.concatTwoStrings("\u793a\u4f8b\u8d27\u54c1\u7f16\u53f7\uff1a", viewModelBatchNo != null ? viewModelBatchNo.getValue() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel?.auditReason
                NonNullStringLiveData viewModelAuditReason = viewModel != null ? viewModel.auditReason : null;
                updateLiveDataRegistration(8, viewModelAuditReason);
                // read viewModel?.auditReason.value
                AundiReason = viewModelAuditReason != null ? viewModelAuditReason.getValue() : null;
            }
        }
        // In the write phase each view is updated only when its section's mask matched, using the
        // values computed above.
        if ((dirtyFlags & 0x608L) != 0) {
                TextViewBindingAdapter.setText(this.nameEdit, viewModelPriceAfterValue);
        }
        // Watchers are attached only on full refresh (0x400), not on a model change. They read the
        // model at change time, so one pair serves every model.
        if ((dirtyFlags & 0x400L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
                        , (InverseBindingListener) nameWatcher);
                TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
                        , (InverseBindingListener) descWatcher);
        }
        if ((dirtyFlags & 0x601L) != 0) {
                TextViewBindingAdapter.setText(this.phoneEdit, viewModelRemarkJavaLangStringValue);
                TextViewBindingAdapter.setText(this.mboundView2, viewModelRemarkJavaLangStringValueLengthSB);
        }
        // mboundView1 and hintText share the canSubmit visibility; hintText's text comes
        // separately from auditReason.
        if ((dirtyFlags & 0x610L) != 0) {
                this.mboundView1.setVisibility(viewModelCanSubmitViewVISIBLEViewGONE);
                this.hintText.setVisibility(viewModelCanSubmitViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView10, viewModelCurrencyAfterNameText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, BatchNoJavaLangStringValueS);
        }
        if ((dirtyFlags & 0x700L) != 0) {
                TextViewBindingAdapter.setText(this.hintText, AundiReason);
        }
        // submitText shows the joined year-month-day text.
        if ((dirtyFlags & 0x626L) != 0) {
                TextViewBindingAdapter.setText(this.submitText, viewModelMonthAndViewModelDayAndViewModelYear);
        }
    }
    /**
     * Runs when nameEdit's text changes and writes that text into priceAfter. The model is read at
     * call time, and nothing happens while the model or priceAfter is null.
     */
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel?.priceAfter.value
            //         is viewModel?.priceAfter.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            ModifyPriceViewModel viewModel = ProductInfoBinding.this.viewModel;

            if (viewModel != null) {
                NonNullStringLiveData viewModelPriceAfter = viewModel.priceAfter;
                if (viewModelPriceAfter != null) {
                    viewModelPriceAfter.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as above for phoneEdit, whose text goes into remark; remark also feeds the counter in
     * section 0x601.
     */
    public InverseBindingListener descWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel?.remark.value
            //         is viewModel?.remark.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            ModifyPriceViewModel viewModel = ProductInfoBinding.this.viewModel;

            if (viewModel != null) {
                NonNullStringLiveData viewModelRemark = viewModel.remark;
                if (viewModelRemark != null) {
                    viewModelRemark.setValue(callbackArg_0);
                }
            }
        }
    };
}
