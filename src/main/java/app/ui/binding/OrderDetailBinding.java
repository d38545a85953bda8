/*
 * Binds the goods-edit view model to a screen with a check box, a status text, a subtitle and two
 * views that are shown or hidden. Four LiveData values from the model (commission rate, price
 * loading, unified price loading, currency name) are observed in slots 0 to 3. A change sets the
 * matching bit in dirtyFlags, and executeBindings copies and clears the flags, re-reads only the
 * affected values and writes them into the views. The check box is two-way: its listener writes
 * the checked state back into the unified-price LiveData, which in turn drives the check box,
 * divider and content frame.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.editor.GoodsEditViewModel;
import app.goods.editor.GoodsEditViewModel2;
import app.core.process.BooleanLiveData;
import app.core.process.NonNullStringLiveData;
import app.oss.upload.CoroutineUtils;
import app.util.AppUtils;

import com.ixsalio.android.supplier.BR;
import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.widget.XToolbar;

public class OrderDetailBinding extends ExpressScreenBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex;

    static {
        // Only views without binding expressions are found by id; slots 1 to 6 are the expression
        // views, found by their binding tags, and slot 0 is the root.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.toolbar, 7);
        viewIdToIndex.put(R.id.item_list, 8);
        viewIdToIndex.put(R.id.sub_order, 9);
        viewIdToIndex.put(R.id.coupon, 10);
        viewIdToIndex.put(R.id.hint, 11);
        viewIdToIndex.put(R.id.search, 12);
        viewIdToIndex.put(R.id.bottom, 13);
        viewIdToIndex.put(R.id.tag_list, 14);
        viewIdToIndex.put(R.id.title, 15);
    }

    // Writes the check box state back into the view model's unified-price flag
    public InverseBindingListener checkBoxCheckedAttrChanged = new InverseBindingListener() {
        // A null model or null LiveData drops the change. setValue notifies slot 2, whose rebind
        // calls setChecked with the same value, and the adapter skips that when the box already
        // matches, so the round trip stops.
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            GoodsEditViewModel viewModel = OrderDetailBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> live = viewModel.getUnifiedPriceLoading();
                if (live != null) {
                    live.setValue(checked);
                }
            }
        }
    };

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentFrame;

    public OrderDetailBinding(@Nullable DataBindingComponent componentVal, @NonNull View rootView) {
        // Sixteen slots: the root at 0, the tagged expression views at 1 to 6 and the nine mapped
        // ids at 7 to 15.
        this(componentVal, rootView, ViewDataBinding.mapBindings(componentVal, rootView, 16, null, viewIdToIndex));
    }

    private OrderDetailBinding(DataBindingComponent componentVal, View rootView, Object[] bindings) {
        // localFieldCount 4 matches the four LiveData slots; the check box is slot 1, the action
        // frame slot 5, the subtitle slot 4 and the status text slot 6.
        super(componentVal, rootView, 4, (XToolbar) bindings[7], (CheckBox) bindings[1], (FrameLayout) bindings[10], (FrameLayout) bindings[5], (ImageView) bindings[13], (RecyclerView) bindings[14], (RecyclerView) bindings[9], (NestedScrollView) bindings[8], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[15]);

        // Every slot 1 to 6 view has its binding tag cleared once its reference is held.
        this.checkBox.setTag(null);
        this.actionFrame.setTag(null);

        final ConstraintLayout rootLayoutVal = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayoutVal;
        this.rootLayout.setTag(null);
        final View dividerVal = (View) bindings[2];
        this.divider = dividerVal;
        this.divider.setTag(null);

        final FrameLayout contentFrameX = (FrameLayout) bindings[3];
        this.contentFrame = contentFrameX;
        this.contentFrame.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Bits: 0x01 commission rate, 0x02 price loading, 0x04 unified price loading, 0x08 currency
     * name, 0x20 view model replaced, 0x40 full invalidation. Although declared after the
     * constructor, this initializer runs before the constructor body, so the constructor's
     * invalidateAll replaces -1 with 0x40.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone refreshes every section because each mask below contains it, and it is
            // also the only bit that installs the check box listener.
            dirtyFlags = 0x40;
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
    public void executeBindings() {
        long j;
        // Copying and clearing under the lock means a change arriving during the pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GoodsEditViewModel viewModel = this.viewModel;
        @Nullable
        String commissionRateValue;
        boolean commissionUnavailable;
        int statusColor;
        boolean statusEnabled;
        boolean unifiedLoadingFlag;
        @Nullable
        String currencyValue;
        // 0x6f is the union of the four value bits with 0x20 and 0x40; when none is set, no
        // LiveData is read.
        if ((j & 0x6fL) != 0) {
            if ((j & 0x61L) != 0) {
                NonNullStringLiveData commissionRateLive;
                if (viewModel != null) {
                    commissionRateLive = viewModel.getCommissionRate();
                } else {
                    commissionRateLive = null;
                }
                // Moves the slot 0 observer to the current LiveData; with a null model it is
                // unregistered, so a replaced model stops triggering updates.
                updateLiveDataRegistration(0, commissionRateLive);
                commissionRateValue = commissionRateLive != null ? commissionRateLive.getValue() : null;
                // Only a non-null empty string counts as unavailable; null takes the 0x80 branch.
                commissionUnavailable = commissionRateValue != null && commissionRateValue.isEmpty();
                if ((j & 0x61L) != 0) {
                    // Branch bits live only in the local copy and choose the label form below.
                    j |= commissionUnavailable ? 0x100L : 0x80L;
                }
            } else {
                commissionRateValue = null;
                commissionUnavailable = false;
            }
            if ((j & 0x62L) != 0) {
                BooleanLiveData priceLoadingLive;
                if (viewModel != null) {
                    priceLoadingLive = viewModel.getPriceLoading();
                } else {
                    priceLoadingLive = null;
                }
                updateLiveDataRegistration(1, priceLoadingLive);
                // safeUnbox turns a null value into false, so a missing flag behaves like not
                // loading.
                boolean useDefaultColor = ViewDataBinding.safeUnbox(priceLoadingLive != null ? priceLoadingLive.getValue() : null);
                if ((j & 0x62L) != 0) {
                    j |= useDefaultColor ? 0x400L : 0x200L;
                }
                boolean invertedFlag = !useDefaultColor;
                // Example: loading true gives grey status text and a non-clickable action frame;
                // false or null gives the primary text color and a clickable frame.
                if (useDefaultColor) {
                    statusColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.colorGrey);
                } else {
                    statusColor = ViewDataBinding.getColorFromResource(this.statusText, R.color.textColorPrimary);
                }
                statusEnabled = invertedFlag;
            } else {
                statusColor = 0;
                statusEnabled = false;
            }
            if ((j & 0x64L) != 0) {
                @Nullable
                BooleanLiveData unifiedPriceLoadingLive;
                if (viewModel != null) {
                    unifiedPriceLoadingLive = viewModel.getUnifiedPriceLoading();
                } else {
                    unifiedPriceLoadingLive = null;
                }
                updateLiveDataRegistration(2, unifiedPriceLoadingLive);
                // A null value unboxes to false, the same as an unchecked box.
                unifiedLoadingFlag = ViewDataBinding.safeUnbox(unifiedPriceLoadingLive != null ? unifiedPriceLoadingLive.getValue() : null);
            } else {
                unifiedLoadingFlag = false;
            }
            if ((j & 0x68L) != 0) {
                @Nullable
                NonNullStringLiveData currencyNameLive;
                if (viewModel != null) {
                    currencyNameLive = viewModel.getCurrencyName();
                } else {
                    currencyNameLive = null;
                }
                updateLiveDataRegistration(3, currencyNameLive);
                currencyValue = currencyNameLive != null ? currencyNameLive.getValue() : null;
            } else {
                currencyValue = null;
            }
        } else {
            currencyValue = null;
            commissionRateValue = null;
            unifiedLoadingFlag = false;
            commissionUnavailable = false;
            statusColor = 0;
            statusEnabled = false;
        }
        @Nullable
        String commissionLabel = (j & 0x80L) != 0 ? AppUtils.concatTwoStrings(commissionRateValue, "%") : null;
        if ((j & 0x61L) != 0) {
            if (commissionUnavailable) {
                commissionLabel = "";
            }
        } else {
            commissionLabel = null;
        }
        if ((j & 0x64L) != 0) {
            // One flag drives the check state and both views' visibility, so toggling the box
            // shows or hides them through the LiveData round trip.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, unifiedLoadingFlag);
            CoroutineUtils.setVisible(this.divider, unifiedLoadingFlag);
            CoroutineUtils.setVisible(this.contentFrame, unifiedLoadingFlag);
        }
        if ((j & 0x40L) != 0) {
            // The listener is attached only on full invalidation, which the constructor triggers;
            // later passes leave it in place.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxCheckedAttrChanged);
        }
        if ((j & 0x62L) != 0) {
            this.actionFrame.setClickable(statusEnabled);
            this.statusText.setTextColor(statusColor);
        }
        if ((j & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, commissionLabel);
        }
        if ((j & 0x68L) != 0) {
            // The status text shows the currency name while its color follows price loading, so
            // two separate sections update it.
            TextViewBindingAdapter.setText(this.statusText, currencyValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        if (3 == variableId) {
            // Id 3 matches notifyPropertyChanged(3) in setViewModel; ids other than 3 and 4 return
            // false.
            setViewModel((GoodsEditViewModel) variable);
        } else if (4 == variableId) {
            setPresenter((GoodsEditViewModel2) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void setViewModel(@Nullable GoodsEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every section mask, so a new model re-reads and re-registers all four
            // LiveData values.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable GoodsEditViewModel2 presenter) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCommissionRate((NonNullStringLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelPriceLoading((BooleanLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelUnifiedPriceLoading((BooleanLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCurrencyName((NonNullStringLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCommissionRate(NonNullStringLiveData ViewModelCommissionRate, int fieldId) {
        // Only a BR._all change marks the bit; any other field id is ignored and reports no
        // change.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPriceLoading(BooleanLiveData ViewModelPriceLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUnifiedPriceLoading(BooleanLiveData ViewModelUnifiedPriceLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrencyName(NonNullStringLiveData ViewModelCurrencyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
}
