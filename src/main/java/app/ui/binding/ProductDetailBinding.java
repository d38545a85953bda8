/*
 * Fills a product detail screen from GoodsPreviewViewModel. setViewModel, or a change in any
 * observed live data, sets dirty bits; the next executeBindings pass reads only the live data
 * whose groups are dirty, derives display strings and flags, and writes them into the text views
 * and layouts. Each live data sits in its own observer slot, so onFieldChange turns a notification
 * into one bit. The price block and the two refresh layouts depend on more than one field, so
 * their flags are computed after every group is read, re-reading loading or delivery details where
 * an earlier group skipped them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.core.process.BooleanLiveData;
import app.core.process.NonNullStringLiveData;
import app.goods.editor.GoodsPreviewViewModel;
import app.oss.upload.CoroutineUtils;
import app.util.AppUtils;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.repository.entity.SkuEntity;
import com.ixsalio.android.supplier.widget.SimpleWebView;
import com.ixsalio.android.supplier.widget.XToolbar;

/**
 * Binds seven live data fields of GoodsPreviewViewModel to the product detail views. Bits 0x1 to
 * 0x40 are the data fields: deliverDetails, supplierRemark, productTitle, selectedSku, inStock,
 * soldOut and loading. Bit 0x80 means a new view model and 0x100 a full invalidation. Bits 0x200
 * to 0x10000 record, only within a pass, which branch was taken.
 */
public class ProductDetailBinding extends GoodsPreviewBinding {

    /**
     * Views located by id rather than by binding tag; their indexes 15 to 29 sit above the tagged
     * views, which use 0 to 14.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 15);
        viewIdMap.put(R.id.scroll_layout, 16);
        viewIdMap.put(R.id.main_detail, 17);
        viewIdMap.put(R.id.carousel_view, 18);
        viewIdMap.put(R.id.right_bottom_corner, 19);
        viewIdMap.put(R.id.web_view, 20);
        viewIdMap.put(R.id.supplier_remark_divider, 21);
        viewIdMap.put(R.id.supplier_remark_layout, 22);
        viewIdMap.put(R.id.detail_layout, 23);
        viewIdMap.put(R.id.state_divider, 24);
        viewIdMap.put(R.id.state_layout, 25);
        viewIdMap.put(R.id.delivery_divider, 26);
        viewIdMap.put(R.id.deliver_layout, 27);
        viewIdMap.put(R.id.loader_view, 28);
        viewIdMap.put(R.id.load_state_view, 29);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x100 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;

    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, one entry for each index from 0 to 29 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewIdMap));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields; slot n carries the live data whose dirty bit is 1 << n, so slot 0 is
        // deliverDetails and slot 6 is loading.
        super(bindingComponent, root, 7,
                (XToolbar) bindings[15],
                (View) bindings[9],
                (View) bindings[26],
                (View) bindings[21],
                (View) bindings[12],
                (View) bindings[24],
                (View) bindings[27],
                (FrameLayout) bindings[18],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[10],
                (ConstraintLayout) bindings[22],
                (LinearLayout) bindings[5],
                (ScrollView) bindings[16],
                (TextView) bindings[20],
                (TextView) bindings[14],
                (TextView) bindings[8],
                (TextView) bindings[29],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[23],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (ViewPager2) bindings[19],
                (SimpleWebView) bindings[28]);
        this.subRefreshLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.priceBlock.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.weightLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateText.setTag(null);
        this.deliverDetailsText.setTag(null);
        this.productTitleText.setTag(null);
        this.priceText.setTag(null);
        this.stockText.setTag(null);
        this.supplierRemarkText.setTag(null);
        this.specText.setTag(null);
        this.weightText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x100 set; every group mask includes 0x100, so that
        // pass registers all seven live data and writes every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable GoodsPreviewViewModel vm) {
        // Every group mask contains 0x80, so the next pass moves all seven registrations to the
        // new model's live data. A null model unregisters them, and absent Boolean values unbox to
        // false.
        this.viewModel = vm;
        synchronized (this) {
            /* Set the dirty flag. */
            dirtyFlags |= 0x80L;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the field under the lock means a notification arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // view context:
        GoodsPreviewViewModel vm = this.viewModel;

        // loading state:
        // (1) raw loading flag
        Boolean viewLoading = null;
        // (2) loading flag (live)
        BooleanLiveData loading;
        // (3) unboxed loading flag
        boolean isLoading;

        // delivery details (live)
        NonNullStringLiveData deliverDetails = null;

        // data context:
        // (1) product name
        String viewProductTitle;
        // (2) supplier remark
        String viewSupplierRemark;
        boolean isEmpty;
        // (3) product shelf state
        String viewState;
        // (4) product price
        String viewPrice;
        // (5) product specs
        String viewSpecName;
        // (6) product weight
        String viewWeight;
        boolean isWeightEmpty;
        // (7) product stock
        String viewStock;
        // (8) delivery details
        String viewDeliveryState;
        // (9) inverted sold out flag
        boolean notSoldOut;

        // Stays 0, which equals View.VISIBLE, unless the soldOut or loading group is dirty; it is
        // written to the view only under that same mask.
        int visibility = 0;

        // 0x1ff covers every data bit plus 0x80 and 0x100. When none is set, each derived value
        // takes its default below and no view is written, because each write is guarded by one of
        // these bits or by a branch bit that is set only inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Delivery details are read when they changed, on a new model or on a full pass; the
            // later empty check reads them again when loading is false.
            if ((dirtyFlags & 0x181L) != 0) {
                if (vm != null) {
                    deliverDetails = vm.deliverDetails;
                }
                updateLiveDataRegistration(0, deliverDetails);
                viewDeliveryState = null;
                if (deliverDetails != null) {
                    viewDeliveryState = deliverDetails.getValue();
                }
            } else {
                viewDeliveryState = null;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                NonNullStringLiveData supplierRemark = null;
                if (vm != null) {
                    supplierRemark = vm.supplierRemark;
                }
                updateLiveDataRegistration(1, supplierRemark);
                viewSupplierRemark = null;
                if (supplierRemark != null) {
                    viewSupplierRemark = supplierRemark.getValue();
                }
                // Empty-string test for the remark: "" gives true and a null value gives false, so
                // only a present but empty remark passes true to the two setLoadingState calls.
                isEmpty = false;
                if (viewSupplierRemark != null) {
                    isEmpty = viewSupplierRemark.isEmpty();
                }
            } else {
                viewSupplierRemark = null;
                isEmpty = false;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                NonNullStringLiveData productTitle = null;
                if (vm != null) {
                    productTitle = vm.productTitle;
                }
                updateLiveDataRegistration(2, productTitle);
                viewProductTitle = null;
                if (productTitle != null) {
                    viewProductTitle = productTitle.getValue();
                }
            } else {
                viewProductTitle = null;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                // selected spec (live)
                LiveData<SkuEntity> selectedSku = null;
                if (vm != null) {
                    selectedSku = vm.selectedSku;
                }
                updateLiveDataRegistration(3, selectedSku);
                // With no selected SKU, every spec-derived string stays null and the weight flag
                // stays false.
                SkuEntity specSelection = null;
                if (selectedSku != null) {
                    specSelection = selectedSku.getValue();
                }
                String currency = null;
                String price = null;
                String weight = null;
                viewWeight = null;
                viewSpecName = null;
                viewStock = null;
                if (specSelection != null) {
                    // The displayed weight is this string, while the emptiness test below uses the
                    // separate getWeight value.
                    viewWeight = specSelection.getWeightStr();
                    viewSpecName = specSelection.getSpecCombinationName();
                    currency = specSelection.getCurrencySymbol();
                    price = specSelection.getPrice();
                    viewStock = specSelection.getStoreCount();
                    weight = specSelection.getWeight();
                }
                // Price text joins the currency symbol and the price through
                // AppUtils.concatTwoStrings; both arguments are null when no SKU is selected.
                viewPrice = AppUtils.concatTwoStrings(currency, price);
                isWeightEmpty = false;
                if (weight != null) {
                    isWeightEmpty = weight.isEmpty();
                }
            } else {
                viewWeight = null;
                viewSpecName = null;
                viewPrice = null;
                viewStock = null;
                isWeightEmpty = false;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                BooleanLiveData inStock = null;
                if (vm != null) {
                    inStock = vm.inStock;
                }
                updateLiveDataRegistration(4, inStock);
                // safeUnbox turns a null Boolean into false, so a missing inStock value shows the
                // off-shelves string.
                boolean isInStock = ViewDataBinding.safeUnbox(inStock != null ? inStock.getValue() : null);
                if ((dirtyFlags & 0x190L) != 0) {
                    // Branch bits land only in the local copy; the field was zeroed earlier, so
                    // they never carry into the next pass.
                    dirtyFlags |= (isInStock ? 0x10000L : 0x8000L);
                }
                viewState = (isInStock) ? this.stateText.getResources().getString(R.string.text_shelves) : this.stateText.getResources().getString(R.string.text_off_shelves);
            } else {
                viewState = null;
            }

            if ((dirtyFlags & 0x1e0L) != 0) {
                BooleanLiveData soldOut = null;
                if (vm != null) {
                    soldOut = vm.soldOut;
                }
                updateLiveDataRegistration(5, soldOut);
                // Inverted so that a missing soldOut value counts as not sold out: null unboxes to
                // false, which gives notSoldOut true.
                notSoldOut = !ViewDataBinding.safeUnbox(soldOut != null ? soldOut.getValue() : null);
                if ((dirtyFlags & 0x1e0L) != 0) {
                    // 0x1000 marks the not-sold-out branch, and it alone decides below whether
                    // loading is consulted for the price block.
                    dirtyFlags |= (notSoldOut) ? 0x1000L : 0x800L;
                }
            } else {
                notSoldOut = false;
            }

            // 0x1c1 covers loading or deliverDetails. Both feed the refresh layouts' flag, so a
            // change in either rereads loading.
            if ((dirtyFlags & 0x1c1L) != 0) {
                if (vm != null) {
                    loading = vm.loading;
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(6, loading);
                if (loading != null) {
                    viewLoading = loading.getValue();
                }
                isLoading = ViewDataBinding.safeUnbox(viewLoading);
                if ((dirtyFlags & 0x1c1L) != 0) {
                    dirtyFlags |= (isLoading) ? 0x4000L : 0x2000L;
                }
            } else {
                loading = null;
                isLoading = false;
            }
        } else {
            loading = null;
            isLoading = false;
            viewProductTitle = null;
            viewSupplierRemark = null;
            isEmpty = false;
            viewState = null;
            viewPrice = null;
            viewSpecName = null;
            viewWeight = null;
            isWeightEmpty = false;
            viewStock = null;
            viewDeliveryState = null;
            notSoldOut = false;
        }

        // price block visibility flag
        boolean priceVisible;
        // Reached only when the product is not sold out. Loading is fetched again because, when
        // only soldOut changed (bit 0x20), the group above skipped loading and left it null.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (vm != null) {
                loading = vm.loading;
            }
            updateLiveDataRegistration(6, loading);
            if (loading != null) {
                viewLoading = loading.getValue();
            }
            isLoading = ViewDataBinding.safeUnbox(viewLoading);
            if ((dirtyFlags & 0x1c1L) != 0) {
                dirtyFlags |= (isLoading ? 0x4000L : 0x2000L);
            }
            // Example: not sold out with loading true gives priceVisible false and a GONE block;
            // with loading false it gives VISIBLE.
            priceVisible = !isLoading;
        } else {
            priceVisible = false;
        }

        // Sold out forces the block hidden whatever the loading value; the result is VISIBLE or
        // GONE, so a hidden block takes no space.
        if ((dirtyFlags & 0x1e0L) != 0) {
            if (!notSoldOut) {
                priceVisible = false;
            }
            if ((dirtyFlags & 0x1e0L) != 0) {
                dirtyFlags |= (priceVisible ? 0x400L : 0x200L);
            }
            visibility = (priceVisible) ? View.VISIBLE : View.GONE;
        }

        // loading or delivery details empty
        boolean loadingOrEmpty = false;
        boolean isDeliveryEmpty = false;
        // 0x2000 means loading is false and its group ran; only then is the delivery text checked,
        // since a true loading flag already decides the result.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (vm != null) {
                deliverDetails = vm.deliverDetails;
            }
            updateLiveDataRegistration(0, deliverDetails);
            if (deliverDetails != null) {
                viewDeliveryState = deliverDetails.getValue();
            }
            if (viewDeliveryState != null) {
                isDeliveryEmpty = viewDeliveryState.isEmpty();
            }
        }

        if ((dirtyFlags & 0x1c1L) != 0) {
            // Example: loading false with deliverDetails "" gives true, loading false with
            // non-empty text gives false, and loading true gives true whatever the text.
            loadingOrEmpty = (isLoading) ? true : isDeliveryEmpty;
        }

        if ((dirtyFlags & 0x1c1L) != 0) {
            // Both refresh layouts receive the same flag through setLoadingState.
            CoroutineUtils.setLoadingState(this.subRefreshLayout, loadingOrEmpty);
            CoroutineUtils.setLoadingState(this.refreshLayout, loadingOrEmpty);
        }

        // The same remark flag goes to loadingLayout and emptyLayout, then the remark text is
        // written, even when it is null.
        if ((dirtyFlags & 0x182L) != 0) {
            // supplier remark
            CoroutineUtils.setLoadingState(this.loadingLayout, isEmpty);
            CoroutineUtils.setLoadingState(this.emptyLayout, isEmpty);
            TextViewBindingAdapter.setText(this.supplierRemarkText, viewSupplierRemark);
        }

        if ((dirtyFlags & 0x1e0L) != 0) {
            this.priceBlock.setVisibility(visibility);
        }
        // All spec-derived views update together, because one selectedSku change replaces every
        // value at once.
        if ((dirtyFlags & 0x188L) != 0) {
            // weight is empty
            CoroutineUtils.setLoadingState(this.weightLayout, isWeightEmpty);
            // product price
            TextViewBindingAdapter.setText(this.priceText, viewPrice);
            // product stock
            TextViewBindingAdapter.setText(this.stockText, viewStock);
            // product spec
            TextViewBindingAdapter.setText(this.specText, viewSpecName);
            // product weight
            TextViewBindingAdapter.setText(this.weightText, viewWeight);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // product state
            TextViewBindingAdapter.setText(this.stateText, viewState);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // delivery details
            TextViewBindingAdapter.setText(this.deliverDetailsText, viewDeliveryState);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // product name
            TextViewBindingAdapter.setText(this.productTitleText, viewProductTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a notification, new model or invalidation that executeBindings has not
            // yet handled.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x100 alone passes every group mask, so any other pending
            // bits add nothing.
            dirtyFlags = 0x100;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n. For example, a selectedSku notification in slot 3 sets 0x8,
        // which reruns only the 0x188 spec group and its writes. LiveData changes arrive with
        // fieldId 0; any other id returns false and requests no pass.
        switch (localFieldId) {
            case 0: {
                NonNullStringLiveData liveData = (NonNullStringLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                NonNullStringLiveData liveData = (NonNullStringLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                NonNullStringLiveData liveData = (NonNullStringLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                BooleanLiveData liveData = (BooleanLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                BooleanLiveData liveData = (BooleanLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                BooleanLiveData liveData = (BooleanLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 belongs to this layout; returning false for other ids tells the
        // caller the variable was not set here.
        if (4 == variableId) {
            setViewModel((GoodsPreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
