/*
 * Shows one supply-price record from a SupplyPriceDetailViewModel and writes two edited fields
 * back into it. setViewModel, or a change in any of seven observed LiveData fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, re-registers
 * observers and updates only the views whose bits are set. The two InverseBindingListener fields
 * form the return path: when the price or remark text changes, they copy the text into the
 * matching MutableLiveData. Their text watchers are attached only on a full invalidation, which
 * the constructor triggers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity;
import com.ixsalio.android.supplier.widget.XToolbar;

import app.core.process.BooleanLiveData;
import app.core.process.NonNullStringLiveData;
import app.supply.price.SupplyPriceDetailViewModel;

public class SupplyDetailBinding extends ScrollDetailBinding  {

    // view ids without bindings, mapped to their binding index
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar and scroll view are plain lookups. Slots 1 to 7 hold views that carry
        // binding expressions, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
    }
    /**
     * Runs on each text change of supplyPriceAfterText and copies the current text into
     * viewModel.supplyPriceAfter. It reads mViewModel at call time, so it follows a later model
     * swap.
     */
    public InverseBindingListener supplyPriceAfterTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.supplyPriceAfter.getValue()
            //         is viewModel.supplyPriceAfter.setValue((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(supplyPriceAfterText);
            // viewModel
            SupplyPriceDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.supplyPriceAfter
            MutableLiveData<java.lang.String> viewModelSupplyPriceAfter = null;
            // viewModel.supplyPriceAfter != null
            boolean viewModelSupplyPriceAfterJavaLangObjectNull = false;

            // If the model or its field is null, the edit is dropped rather than kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSupplyPriceAfter = viewModel.supplyPriceAfter;

                viewModelSupplyPriceAfterJavaLangObjectNull = (viewModelSupplyPriceAfter) != (null);
                if (viewModelSupplyPriceAfterJavaLangObjectNull) {

                    // Setting the value notifies the observer registered as local field 5. That
                    // sets bit 0x20 and rebinds the same text view with the new value.
                    viewModelSupplyPriceAfter.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same path for remarkText: the text goes into viewModel.remark, which is observed as local
     * field 0 (bit 0x1).
     */
    public InverseBindingListener remarkTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark.getValue()
            //         is viewModel.remark.setValue((java.lang.String) text)
            java.lang.String text = TextViewBindingAdapter.getTextString(remarkText);
            // viewModel
            SupplyPriceDetailViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remark
            MutableLiveData<java.lang.String> viewModelRemark = null;
            // viewModel.remark != null
            boolean viewModelRemarkJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRemark = viewModel.remark;

                viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {

                    viewModelRemark.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 remark, 0x2 rejected, 0x4 currency, 0x8 bn, 0x10 changeDate, 0x20
     * supplyPriceAfter, 0x40 auditReason, 0x80 the viewModel variable, 0x100 full invalidation. It
     * starts at -1, but the constructor's invalidateAll leaves only 0x100.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Made visible only when rejected is true, together with the parent's title view.
     */
    @NonNull
    public final TextView auditReasonLabel;
    @NonNull
    public final TextView bnText;
    @NonNull
    public final TextView currencyText;
    @NonNull
    public final TextView supplyPriceAfterText;
    @NonNull
    public final TextView changeDateText;
    @NonNull
    public final TextView remarkText;

    public SupplyDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private SupplyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, matching LiveData ids 0 to 6 in onFieldChange and
        // updateLiveDataRegistration. Slot 2 becomes the parent's title view.
        super(bindingComponent, root, 7
            , (XToolbar) bindings[8]
            , (ScrollView) bindings[9]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.auditReasonLabel = (TextView) bindings[1];
        this.auditReasonLabel.setTag(null);
        this.bnText = (TextView) bindings[3];
        this.bnText.setTag(null);
        this.currencyText = (TextView) bindings[4];
        this.currencyText.setTag(null);
        this.supplyPriceAfterText = (TextView) bindings[5];
        this.supplyPriceAfterText.setTag(null);
        this.changeDateText = (TextView) bindings[6];
        this.changeDateText.setTag(null);
        this.remarkText = (TextView) bindings[7];
        this.remarkText.setTag(null);
        // title comes from the parent via slot 2 and is bound below, so its tag is cleared like
        // those of the bound views.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x100 alone. Every mask in executeBindings includes 0x100, so the next pass
                // recomputes all views and also reattaches both text watchers.
                mDirtyFlags = 0x100L;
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
        // 4 is the viewModel variable id, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id leaves variableSet false.
        if (4 == variableId) {
            setViewModel((SupplyPriceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SupplyPriceDetailViewModel ViewModel) {
        // Bit 0x80 appears in every group mask, so a new model makes the next pass re-read and
        // re-register all seven LiveData fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding that property 4 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // each observed live data owns the dirty bit (1 << localFieldId)
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
                // Only fieldId 0, a change of the whole LiveData value, marks the field dirty.
                // Example: a change in bn (local field 3) sets 1L << 3 = 0x8 and returns true, and
                // that triggers a rebind.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 1L << localFieldId;
                    }
                    return true;
                }
                return false;
            // Ids above 6 are not observed by this binding and are ignored.
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        SupplyPriceDetailViewModel viewModel = mViewModel;
        // viewModel.remark.getValue()
        java.lang.String viewModelRemarkGetValue = null;
        // visibleWhenTrueElseGone(viewModel.rejected.getValue())
        int viewModelRejectedVisibility = 0;
        // "供货价币种：" + (viewModel.currency.getValue().getName())
        java.lang.String viewModelCurrencyNameLabel = null;
        // "示例货品编号：" + (viewModel.bn.getValue())
        java.lang.String viewModelBnLabel = null;
        // viewModel.changeDate.getValue()
        java.lang.String viewModelChangeDateGetValue = null;
        // viewModel.supplyPriceAfter.getValue()
        java.lang.String viewModelSupplyPriceAfterGetValue = null;
        // viewModel.auditReason.getValue()
        java.lang.String viewModelAuditReasonGetValue = null;

        // 0x1ff covers bits 0 to 8. Each inner mask is one field bit plus 0x180 (model and
        // invalidation), for example 0x181 for remark, so a change in one field recomputes only
        // that field.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                NonNullStringLiveData viewModelRemark = null;
                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.remark;
                }
                // Registers the observer for local field 0 on the current object, replacing any
                // earlier one. When the model is null, passing null removes the previous
                // registration.
                updateLiveDataRegistration(0, viewModelRemark);

                if (viewModelRemark != null) {
                    // read viewModel.remark.getValue()
                    viewModelRemarkGetValue = viewModelRemark.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                BooleanLiveData viewModelRejected = null;
                if (viewModel != null) {
                    // read viewModel.rejected
                    viewModelRejected = viewModel.rejected;
                }
                updateLiveDataRegistration(1, viewModelRejected);

                // safeUnbox turns a null Boolean into false. A missing model, field or value
                // therefore hides both views.
                boolean viewModelRejectedGetValue = safeUnbox(viewModelRejected != null ? viewModelRejected.getValue() : null);
                // Records the chosen branch as 0x400 (true) or 0x200 (false). This happens in the
                // local copy only and lies outside the 0x1ff mask.
                dirtyFlags |= viewModelRejectedGetValue ? 0x400L : 0x200L;
                viewModelRejectedVisibility = viewModelRejectedGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<CurrencyEntity> viewModelCurrency = null;
                if (viewModel != null) {
                    // read viewModel.currency
                    viewModelCurrency = viewModel.currency;
                }
                updateLiveDataRegistration(2, viewModelCurrency);

                CurrencyEntity viewModelCurrencyGetValue = null;
                if (viewModelCurrency != null) {
                    // read viewModel.currency.getValue()
                    viewModelCurrencyGetValue = viewModelCurrency.getValue();
                }
                // If the currency or its value is null, string concatenation yields the fixed
                // prefix followed by "null". Otherwise the result is the prefix followed by
                // getName().
                viewModelCurrencyNameLabel = "供货价币种：" + (viewModelCurrencyGetValue != null ? viewModelCurrencyGetValue.getName() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                NonNullStringLiveData viewModelBn = null;
                if (viewModel != null) {
                    // read viewModel.bn
                    viewModelBn = viewModel.bn;
                }
                updateLiveDataRegistration(3, viewModelBn);

                // Built the same way as the currency label: a null field or value gives the prefix
                // followed by "null".
                viewModelBnLabel = "示例货品编号：" + (viewModelBn != null ? viewModelBn.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                NonNullStringLiveData viewModelChangeDate = null;
                if (viewModel != null) {
                    // read viewModel.changeDate
                    viewModelChangeDate = viewModel.changeDate;
                }
                updateLiveDataRegistration(4, viewModelChangeDate);

                if (viewModelChangeDate != null) {
                    // read viewModel.changeDate.getValue()
                    viewModelChangeDateGetValue = viewModelChangeDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                NonNullStringLiveData viewModelSupplyPriceAfter = null;
                if (viewModel != null) {
                    // read viewModel.supplyPriceAfter
                    viewModelSupplyPriceAfter = viewModel.supplyPriceAfter;
                }
                updateLiveDataRegistration(5, viewModelSupplyPriceAfter);

                if (viewModelSupplyPriceAfter != null) {
                    // read viewModel.supplyPriceAfter.getValue()
                    viewModelSupplyPriceAfterGetValue = viewModelSupplyPriceAfter.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                NonNullStringLiveData viewModelAuditReason = null;
                if (viewModel != null) {
                    // read viewModel.auditReason
                    viewModelAuditReason = viewModel.auditReason;
                }
                updateLiveDataRegistration(6, viewModelAuditReason);

                if (viewModelAuditReason != null) {
                    // read viewModel.auditReason.getValue()
                    viewModelAuditReasonGetValue = viewModelAuditReason.getValue();
                }
            }
        }
        // The rejected value sets the visibility of the label and of the parent's title view
        // together.
        if ((dirtyFlags & 0x182L) != 0) {
            this.auditReasonLabel.setVisibility(viewModelRejectedVisibility);
            this.title.setVisibility(viewModelRejectedVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.bnText, viewModelBnLabel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.currencyText, viewModelCurrencyNameLabel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.supplyPriceAfterText, viewModelSupplyPriceAfterGetValue);
        }
        // Runs only on a full invalidation, so setting the model again does not reattach the
        // watchers. The listeners read mViewModel themselves whenever they run.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.supplyPriceAfterText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, supplyPriceAfterTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarkText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, remarkTextAttrChanged);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.changeDateText, viewModelChangeDateGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // This is the forward half of the two-way remark binding, whose reverse half is
            // remarkTextAttrChanged.
            TextViewBindingAdapter.setText(this.remarkText, viewModelRemarkGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // title shows the audit reason text, while its visibility follows rejected above.
            TextViewBindingAdapter.setText(this.title, viewModelAuditReasonGetValue);
        }
    }
}
