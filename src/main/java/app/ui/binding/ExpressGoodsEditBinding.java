/*
 * Binds an express-goods edit form to two view models: an edit-state object whose LiveData hold
 * the goods' text fields, and a page-state object whose LiveData hold loading flags and display
 * values. Setting either variable, or a change in any observed LiveData, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags, re-reads only the
 * LiveData whose bits are set, derives visibilities, colours, enabled states and counter texts,
 * and writes them to the views. Two-way fields run the other way through InverseBindingListener
 * objects, which copy widget text or checked state back into the matching MutableLiveData; these
 * listeners are attached only on a full rebind, which the constructor triggers through
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.core.process.BooleanLiveData;
import app.core.process.IntLiveData;
import app.core.process.NonNullStringLiveData;
import app.goods.editor.GoodsEditViewModel;
import app.goods.editor.GoodsEditViewModel3;
import app.oss.upload.CoroutineUtils;
import app.util.AppUtils;

import com.ixsalio.android.supplier.R;
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity;
import com.ixsalio.android.supplier.widget.NoEmojiEditText;
import com.ixsalio.android.supplier.widget.XToolbar;

import java.util.List;

/**
 * Extends AccountFormBinding, whose constructor receives 28 of the views (toolbar, a checkbox,
 * seven NoEmojiEditText fields, ten frames, an image, a linear layout, the recycler, the scroll
 * view and five text views). The pageState and editState fields read by the listeners and by
 * executeBindings are inherited from it. The views below are the rest of the layout that only this
 * class touches.
 */
public class ExpressGoodsEditBinding extends AccountFormBinding {

    /**
     * Views that carry no binding tag are found by ID. ViewDataBinding.mapBindings looks up each
     * view's ID in this map and stores the view at the mapped slot of the bindings array, so slots
     * 52 to 65 come from these IDs and the other slots from the views' binding tags. A new ID-only
     * view needs an entry here with a slot number below the array size passed in the public
     * constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.toolbar, 52);
        viewIdToIndex.put(R.id.scroll_view, 53);
        viewIdToIndex.put(R.id.rv_images, 54);
        viewIdToIndex.put(R.id.fl_detail_introduction, 55);
        viewIdToIndex.put(R.id.fl_brand, 56);
        viewIdToIndex.put(R.id.fl_class, 57);
        viewIdToIndex.put(R.id.fl_origin_country, 58);
        viewIdToIndex.put(R.id.fl_delivery, 59);
        viewIdToIndex.put(R.id.iv_commission_desc, 60);
        viewIdToIndex.put(R.id.tv_put_in_warehouse, 61);
        viewIdToIndex.put(R.id.tv_shelves_now, 62);
        viewIdToIndex.put(R.id.tv_preview, 63);
        viewIdToIndex.put(R.id.tv_put_in_warehouse_for_edit, 64);
        viewIdToIndex.put(R.id.tv_shelves_now_for_edit, 65);
    }

    /**
     * Each of the views below is filled from a fixed slot of the bindings array in the private
     * constructor. The constructor calls setTag on every one, so the layout must supply a view of
     * the cast type at each of these slots.
     */
    @NonNull
    public final ConstraintLayout rootLayout4;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final View nameDivider;
    @NonNull
    public final EditText lengthInput;
    @NonNull
    public final TextView lengthUnitView;
    @NonNull
    public final EditText remarkInput;
    @NonNull
    public final TextView remarkCountView;
    @NonNull
    public final TextView goodsTypeView;
    @NonNull
    public final View remarkDivider;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final View priceDivider;
    @NonNull
    public final CheckBox agreeCheckBox2;
    @NonNull
    public final View agreeDivider;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final ImageView noteIcon;
    @NonNull
    public final TextView weightView;
    @NonNull
    public final View weightDivider;
    @NonNull
    public final TextView volumeView;
    @NonNull
    public final ImageView volumeIcon;
    @NonNull
    public final View volumeDivider;
    @NonNull
    public final FrameLayout volumeContainer;
    @NonNull
    public final View sizeDivider;
    @NonNull
    public final FrameLayout sizeContainer;
    @NonNull
    public final View lengthDivider;
    @NonNull
    public final FrameLayout lengthContainer;
    @NonNull
    public final View widthDivider;
    @NonNull
    public final FrameLayout widthContainer;
    @NonNull
    public final View heightDivider;
    @NonNull
    public final FrameLayout heightContainer;
    @NonNull
    public final TextView countView;
    @NonNull
    public final LinearLayout extraContainer;
    @NonNull
    public final LinearLayout optionContainer;
    @NonNull
    public final TextView tagView1;
    @NonNull
    public final TextView tagView2;
    @NonNull
    public final TextView tagView3;
    /**
     * One bit per reason to rebind, set under the instance lock by the setters and onFieldChange
     * and read and cleared by executeBindings. The starting value of all ones is replaced by
     * invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;
    /**
     * executeBindings adds its derived bits only to a local copy of this field, while
     * invalidateAll and every pass zero the field itself, so hasPendingBindings sees it nonzero
     * only before construction ends.
     */
    public long dirtyFlags2 = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 66-slot array, placing tagged views
     * at the slot their tag names and ID-only views at the slot given by viewIdToIndex. A slot
     * stays null when no view maps to it.
     */
    public ExpressGoodsEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 66, null, viewIdToIndex));
    }

    /**
     * The 26 passed to the base class is the number of local field IDs. It matches the IDs 0 to 25
     * that executeBindings registers with updateLiveDataRegistration and that onFieldChange
     * handles. Every slot is cast to the type its field expects, so a layout with a different view
     * type at a slot fails here with a ClassCastException.
     */
    private ExpressGoodsEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 26, (XToolbar) bindings[52], (CheckBox) bindings[20], (NoEmojiEditText) bindings[4], (NoEmojiEditText) bindings[43], (NoEmojiEditText) bindings[49], (NoEmojiEditText) bindings[37], (NoEmojiEditText) bindings[14], (NoEmojiEditText) bindings[40], (NoEmojiEditText) bindings[46], (FrameLayout) bindings[56], (FrameLayout) bindings[57], (FrameLayout) bindings[28], (FrameLayout) bindings[59], (FrameLayout) bindings[55], (FrameLayout) bindings[1], (FrameLayout) bindings[58], (FrameLayout) bindings[22], (FrameLayout) bindings[32], (FrameLayout) bindings[9], (ImageView) bindings[60], (LinearLayout) bindings[25], (RecyclerView) bindings[54], (NestedScrollView) bindings[53], (TextView) bindings[63], (TextView) bindings[61], (TextView) bindings[64], (TextView) bindings[62], (TextView) bindings[65]);
        // mapBindings found these views through their binding tags. Resetting each tag to null
        // leaves the view without the binding marker once the view has been stored in its field.
        this.agreeCheckBox.setTag(null);
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.zipEdit.setTag(null);
        this.noteEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.phoneFrame.setTag(null);
        this.zipFrame.setTag(null);
        this.remarkFrame.setTag(null);
        this.agreementFrame.setTag(null);
        this.submitFrame.setTag(null);
        this.rootLayout.setTag(null);
        // The null test only guards the cast. The setTag call right after it needs the slot to be
        // filled, so the layout has to provide this view, and the same holds for every field
        // assigned below.
        this.rootLayout4 = bindings[0] != null ? (ConstraintLayout) bindings[0] : null;
        this.rootLayout4.setTag(null);
        this.titleView = bindings[10] != null ? (TextView) bindings[10] : null;
        this.titleView.setTag(null);
        this.arrowIcon = bindings[11] != null ? (ImageView) bindings[11] : null;
        this.arrowIcon.setTag(null);
        this.subtitleView = bindings[12] != null ? (TextView) bindings[12] : null;
        this.subtitleView.setTag(null);
        this.nameView = bindings[13] != null ? (TextView) bindings[13] : null;
        this.nameView.setTag(null);
        this.nameDivider = bindings[15] != null ? (View) bindings[15] : null;
        this.nameDivider.setTag(null);
        this.lengthInput = bindings[16] != null ? (EditText) bindings[16] : null;
        this.lengthInput.setTag(null);
        this.lengthUnitView = bindings[17] != null ? (TextView) bindings[17] : null;
        this.lengthUnitView.setTag(null);
        this.remarkInput = bindings[18] != null ? (EditText) bindings[18] : null;
        this.remarkInput.setTag(null);
        this.remarkCountView = bindings[19] != null ? (TextView) bindings[19] : null;
        this.remarkCountView.setTag(null);
        this.goodsTypeView = bindings[2] != null ? (TextView) bindings[2] : null;
        this.goodsTypeView.setTag(null);
        this.remarkDivider = bindings[21] != null ? (View) bindings[21] : null;
        this.remarkDivider.setTag(null);
        this.priceView = bindings[23] != null ? (TextView) bindings[23] : null;
        this.priceView.setTag(null);
        this.priceDivider = bindings[24] != null ? (View) bindings[24] : null;
        this.priceDivider.setTag(null);
        this.agreeCheckBox2 = bindings[26] != null ? (CheckBox) bindings[26] : null;
        this.agreeCheckBox2.setTag(null);
        this.agreeDivider = bindings[27] != null ? (View) bindings[27] : null;
        this.agreeDivider.setTag(null);
        this.noteView = bindings[29] != null ? (TextView) bindings[29] : null;
        this.noteView.setTag(null);
        this.noteIcon = bindings[3] != null ? (ImageView) bindings[3] : null;
        this.noteIcon.setTag(null);
        this.weightView = bindings[30] != null ? (TextView) bindings[30] : null;
        this.weightView.setTag(null);
        this.weightDivider = bindings[31] != null ? (View) bindings[31] : null;
        this.weightDivider.setTag(null);
        this.volumeView = bindings[33] != null ? (TextView) bindings[33] : null;
        this.volumeView.setTag(null);
        this.volumeIcon = bindings[34] != null ? (ImageView) bindings[34] : null;
        this.volumeIcon.setTag(null);
        this.volumeDivider = bindings[35] != null ? (View) bindings[35] : null;
        this.volumeDivider.setTag(null);
        this.volumeContainer = bindings[36] != null ? (FrameLayout) bindings[36] : null;
        this.volumeContainer.setTag(null);
        this.sizeDivider = bindings[38] != null ? (View) bindings[38] : null;
        this.sizeDivider.setTag(null);
        this.sizeContainer = bindings[39] != null ? (FrameLayout) bindings[39] : null;
        this.sizeContainer.setTag(null);
        this.lengthDivider = bindings[41] != null ? (View) bindings[41] : null;
        this.lengthDivider.setTag(null);
        this.lengthContainer = bindings[42] != null ? (FrameLayout) bindings[42] : null;
        this.lengthContainer.setTag(null);
        this.widthDivider = bindings[44] != null ? (View) bindings[44] : null;
        this.widthDivider.setTag(null);
        this.widthContainer = bindings[45] != null ? (FrameLayout) bindings[45] : null;
        this.widthContainer.setTag(null);
        this.heightDivider = bindings[47] != null ? (View) bindings[47] : null;
        this.heightDivider.setTag(null);
        this.heightContainer = bindings[48] != null ? (FrameLayout) bindings[48] : null;
        this.heightContainer.setTag(null);
        this.countView = bindings[5] != null ? (TextView) bindings[5] : null;
        this.countView.setTag(null);
        this.extraContainer = bindings[50] != null ? (LinearLayout) bindings[50] : null;
        this.extraContainer.setTag(null);
        this.optionContainer = bindings[51] != null ? (LinearLayout) bindings[51] : null;
        this.optionContainer.setTag(null);
        this.tagView1 = bindings[6] != null ? (TextView) bindings[6] : null;
        this.tagView1.setTag(null);
        this.tagView2 = bindings[7] != null ? (TextView) bindings[7] : null;
        this.tagView2.setTag(null);
        this.tagView3 = bindings[8] != null ? (TextView) bindings[8] : null;
        this.tagView3.setTag(null);
        // Stores this binding on the root view, which is how the root view can later be mapped
        // back to this binding object.
        setRootTag(root);
        // Sets only the full-rebind bit. Every mask in executeBindings contains that bit, so the
        // first pass fills every view and attaches the inverse listeners.
        invalidateAll();
    }

    /**
     * Reverse path for agreeCheckBox: its checked state is written into pageState's sell-loading
     * LiveData. When pageState or that LiveData is null, the change is dropped. The forward path
     * in executeBindings sets the same box from the same LiveData, and
     * CompoundButtonBindingAdapter.setChecked writes only when the state differs, so the two
     * directions do not feed each other endlessly.
     */
    public InverseBindingListener agreeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean agreeInputValue = agreeCheckBox.isChecked();
            GoodsEditViewModel itemLiveData = ExpressGoodsEditBinding.this.pageState;
            // The integer comparison is only a null test on pageState, and the one below it is a
            // null test on the LiveData.
            if ((itemLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<Boolean> sellLoading = itemLiveData.getSellLoading();
                if ((sellLoading == null ? 0 : 1) != 0) {
                    sellLoading.setValue(agreeInputValue);
                }
            }
        }
    };
    /**
     * Copies nameEdit's text into editState's goods-name LiveData. That LiveData is observed under
     * local field 17, so the write comes back as a rebind that also refreshes the "/100" counter
     * in countView.
     */
    public InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(nameEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> goodsName = viewModelLiveData.getGoodsName();
                if ((goodsName == null ? 0 : 1) != 0) {
                    goodsName.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Despite its name, this listener reads phoneEdit and writes editState's weight LiveData.
     * executeBindings fills phoneEdit from the same LiveData under field 6.
     */
    public InverseBindingListener codeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(phoneEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> weight = viewModelLiveData.getWeight();
                if ((weight == null ? 0 : 1) != 0) {
                    weight.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads emailEdit and writes editState's bar-code LiveData, which executeBindings observes as
     * field 5 and writes back into emailEdit.
     */
    public InverseBindingListener phoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(emailEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> barCode = viewModelLiveData.getBarCode();
                if ((barCode == null ? 0 : 1) != 0) {
                    barCode.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads addressEdit and writes editState's supply-price LiveData, observed as field 24 and
     * shown again in addressEdit.
     */
    public InverseBindingListener addressTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(addressEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> supplyPrice = viewModelLiveData.getSupplyPrice();
                if ((supplyPrice == null ? 0 : 1) != 0) {
                    supplyPrice.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads zipEdit and writes editState's tax-ratio LiveData, observed as field 7 and shown again
     * in zipEdit.
     */
    public InverseBindingListener remarkTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(zipEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> taxRatio = viewModelLiveData.getTaxRatio();
                if ((taxRatio == null ? 0 : 1) != 0) {
                    taxRatio.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads noteEdit and writes editState's unified-retail-price LiveData, observed as field 16
     * and shown again in noteEdit.
     */
    public InverseBindingListener weightTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(noteEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> unifiedRetailPrice = viewModelLiveData.getUnifiedRetailPrice();
                if ((unifiedRetailPrice == null ? 0 : 1) != 0) {
                    unifiedRetailPrice.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads remarkEdit and writes editState's stock LiveData, observed as field 9 and shown again
     * in remarkEdit.
     */
    public InverseBindingListener volumeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(remarkEdit);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> stock = viewModelLiveData.getStock();
                if ((stock == null ? 0 : 1) != 0) {
                    stock.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads lengthInput and writes editState's supplier-remark LiveData. Field 23 brings the
     * change back, refreshing both lengthInput and the "/55" counter in lengthUnitView.
     */
    public InverseBindingListener lengthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(lengthInput);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> supplierRemark = viewModelLiveData.getSupplierRemark();
                if ((supplierRemark == null ? 0 : 1) != 0) {
                    supplierRemark.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Reads remarkInput and writes editState's WeiXin-text LiveData. Field 0 brings the change
     * back, refreshing remarkInput and the "/500" counter in remarkCountView.
     */
    public InverseBindingListener priceTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputValue = TextViewBindingAdapter.getTextString(remarkInput);
            GoodsEditViewModel3 viewModelLiveData = ExpressGoodsEditBinding.this.editState;
            if ((viewModelLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<String> weiXinText = viewModelLiveData.getWeiXinText();
                if ((weiXinText == null ? 0 : 1) != 0) {
                    weiXinText.setValue(textInputValue);
                }
            }
        }
    };
    /**
     * Writes agreeCheckBox2's checked state into pageState's unified-price-loading LiveData. The
     * forward path sets the box from that LiveData when field 4 or the page-state bit is dirty.
     */
    public InverseBindingListener checkedBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean agreeCba2Flag = agreeCheckBox2.isChecked();
            GoodsEditViewModel itemLiveData = ExpressGoodsEditBinding.this.pageState;
            if ((itemLiveData != null ? 1 : 0) != 0) {
                MutableLiveData<Boolean> unifiedPriceLoading = itemLiveData.getUnifiedPriceLoading();
                if ((unifiedPriceLoading == null ? 0 : 1) != 0) {
                    unifiedPriceLoading.setValue(agreeCba2Flag);
                }
            }
        }
    };

    /**
     * Stores the page-state object and marks bit 27, which every page-state mask in
     * executeBindings contains. The next pass therefore re-reads every page-state LiveData and
     * re-registers observers on the new object's LiveData. The notified property ID 3 is the same
     * ID that setVariable maps to this setter.
     */
    @Override
    public void setPageState(@Nullable GoodsEditViewModel pageState) {
        this.pageState = pageState;
        synchronized(this) {
            dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Same sequence as setPageState for the edit-state object, using bit 26 and property ID 4. Bit
     * 26 also appears in the page-state group's mask, because the image count that decides the
     * spec row comes from this object.
     */
    @Override
    public void setEditState(@Nullable GoodsEditViewModel3 editState) {
        this.editState = editState;
        synchronized(this) {
            dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Each localFieldId is the ID under which executeBindings registered one LiveData, and fieldId
     * 0 is the ID a LiveData change is reported with. A match sets bit 1 shifted by the local ID,
     * and returning true makes the base class schedule a rebind. For example, a goods-name change
     * arrives as ID 17, sets 0x20000, and in the next pass only the blocks whose masks include
     * that bit, such as 0x14020000 for nameEdit and countView, do work.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            case 11:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            case 12:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            case 13:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            case 14:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x4000L;
                }
                return true;
            case 15:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x8000L;
                }
                return true;
            case 16:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x10000L;
                }
                return true;
            case 17:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x20000L;
                }
                return true;
            case 18:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x40000L;
                }
                return true;
            case 19:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x80000L;
                }
                return true;
            case 20:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x100000L;
                }
                return true;
            case 21:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x200000L;
                }
                return true;
            case 22:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x400000L;
                }
                return true;
            case 23:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x800000L;
                }
                return true;
            case 24:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x1000000L;
                }
                return true;
            case 25:
                if (fieldId != 0) {
                    return false;
                }
                synchronized(this) {
                    this.dirtyFlags |= 0x2000000L;
                }
                return true;
            // IDs outside 0 to 25 have no registered LiveData, and returning false lets the base
            // class skip the rebind.
            default:
                return false;
        }
    }

    // Bits 0-25 of dirtyFlags mark the observed LiveData fields, bits 26 and 27 the two variables,
    // bit 28 a full rebind; the higher bits and dirtyFlags2 hold derived conditions of this pass.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // The flags are copied and cleared in one locked step. A change that arrives from another
        // thread during the pass then sets bits for the next pass instead of being wiped out by a
        // late reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Both variables are read once into locals, so a setter running during the pass cannot mix
        // values from two different objects.
        GoodsEditViewModel3 viewModel = this.editState;
        GoodsEditViewModel pageState = this.pageState;
        boolean unifiedPriceSwitch;
        String weiXinCountText;
        String goodsTypeText;
        CharSequence tipsText;
        String weiXinText;
        String supplierRemarkCountText;
        String expressName;
        String goodsName;
        String supplierRemark;
        String categoryText;
        String stock;
        String unifiedRetailPrice;
        String taxRatio;
        String barCode;
        String supplyPrice;
        String weight;
        String goodsNameCountText;
        // This mask covers the full-rebind bit, both variable bits, the sell-loading bit 25 and
        // the edit-state field bits 0 to 3, 5 to 9, 16, 17, 21, 23 and 24. When none of them is
        // set, every edit-state value falls to the defaults in the else branch.
        if ((dirtyFlags & 0x1fa303efL) != 0L) {
            // 0x14000001 is the full-rebind bit, the edit-state bit and field 0. The WeiXin text
            // is re-read on a full rebind, on a new edit state, or when it changes itself.
            if ((dirtyFlags & 0x14000001L) != 0L) {
                NonNullStringLiveData weiXinTextLiveData = viewModel != null ? viewModel.getWeiXinText() : null;
                // Registration moves the observer from any earlier LiveData under ID 0 to this
                // one, or removes it when the value is null. Later changes therefore arrive at
                // onFieldChange as local field 0.
                updateLiveDataRegistration(0, weiXinTextLiveData);
                weiXinText = weiXinTextLiveData != null ? weiXinTextLiveData.getValue() : null;
                // A null text counts as length 0, so the counter reads "0/500". A five-character
                // text gives "5/500".
                weiXinCountText = (weiXinText != null ? weiXinText.length() : 0) + "/500";
            } else {
                weiXinText = null;
                weiXinCountText = null;
            }
            if ((dirtyFlags & 0x14000002L) != 0L) {
                // The express LiveData is untyped here. Its value is cast to
                // ExpressForGoodsEntity, and a null value or a null edit state leaves expressName
                // null for nameView.
                LiveData expressLiveData = viewModel != null ? viewModel.getExpressLiveData() : null;
                updateLiveDataRegistration(1, expressLiveData);
                ExpressForGoodsEntity express = expressLiveData != null ? (ExpressForGoodsEntity) expressLiveData.getValue() : null;
                expressName = express != null ? express.getName() : null;
            } else {
                expressName = null;
            }
            if ((dirtyFlags & 0x14000004L) != 0L) {
                NonNullStringLiveData categoryLiveData = viewModel != null ? viewModel.getCategory() : null;
                updateLiveDataRegistration(2, categoryLiveData);
                categoryText = categoryLiveData != null ? categoryLiveData.getValue() : null;
            } else {
                categoryText = null;
            }
            if ((dirtyFlags & 0x14000008L) != 0L) {
                NonNullStringLiveData goodsTypeLiveData = viewModel != null ? viewModel.getGoodsTypeText() : null;
                updateLiveDataRegistration(3, goodsTypeLiveData);
                goodsTypeText = goodsTypeLiveData != null ? goodsTypeLiveData.getValue() : null;
            } else {
                goodsTypeText = null;
            }
            if ((dirtyFlags & 0x14000020L) != 0L) {
                NonNullStringLiveData barCodeLiveData = viewModel != null ? viewModel.getBarCode() : null;
                updateLiveDataRegistration(5, barCodeLiveData);
                barCode = barCodeLiveData != null ? barCodeLiveData.getValue() : null;
            } else {
                barCode = null;
            }
            if ((dirtyFlags & 0x14000040L) != 0L) {
                NonNullStringLiveData weightLiveData = viewModel != null ? viewModel.getWeight() : null;
                updateLiveDataRegistration(6, weightLiveData);
                weight = weightLiveData != null ? weightLiveData.getValue() : null;
            } else {
                weight = null;
            }
            if ((dirtyFlags & 0x14000080L) != 0L) {
                NonNullStringLiveData taxRatioLiveData = viewModel != null ? viewModel.getTaxRatio() : null;
                updateLiveDataRegistration(7, taxRatioLiveData);
                taxRatio = taxRatioLiveData != null ? taxRatioLiveData.getValue() : null;
            } else {
                taxRatio = null;
            }
            // The switch mask also contains the page-state bit and the sell-loading bit 25. The
            // switch value feeds the size-row visibility, which also depends on the sell-loading
            // state, so either source has to recompute it.
            long switchFlags = dirtyFlags & 0x1e000100L;
            if (switchFlags != 0L) {
                BooleanLiveData unifiedPriceSwitchLiveData = viewModel != null ? viewModel.getUnifiedPriceSwitch() : null;
                updateLiveDataRegistration(8, unifiedPriceSwitchLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the switch
                // counts as off until a value is set.
                unifiedPriceSwitch = ViewDataBinding.safeUnbox(unifiedPriceSwitchLiveData != null ? unifiedPriceSwitchLiveData.getValue() : null);
                if (switchFlags != 0L) {
                    // In the local copy of dirtyFlags2, 64 (0x40) marks the switch as on and 32
                    // marks it as off. The 0x40 bit later forces a fresh read of the sell-loading
                    // value.
                    dirtyFlags2 |= unifiedPriceSwitch ? 64L : 32L;
                }
            } else {
                unifiedPriceSwitch = false;
            }
            if ((dirtyFlags & 0x14000200L) != 0L) {
                NonNullStringLiveData stockLiveData = viewModel != null ? viewModel.getStock() : null;
                updateLiveDataRegistration(9, stockLiveData);
                stock = stockLiveData != null ? stockLiveData.getValue() : null;
            } else {
                stock = null;
            }
            if ((dirtyFlags & 0x14010000L) != 0L) {
                NonNullStringLiveData retailPriceLiveData = viewModel != null ? viewModel.getUnifiedRetailPrice() : null;
                updateLiveDataRegistration(16, retailPriceLiveData);
                unifiedRetailPrice = retailPriceLiveData != null ? retailPriceLiveData.getValue() : null;
            } else {
                unifiedRetailPrice = null;
            }
            if ((dirtyFlags & 0x14020000L) != 0L) {
                NonNullStringLiveData goodsNameLiveData = viewModel != null ? viewModel.getGoodsName() : null;
                updateLiveDataRegistration(17, goodsNameLiveData);
                goodsName = goodsNameLiveData != null ? goodsNameLiveData.getValue() : null;
                // For example, a twelve-character name gives "12/100". A null name gives "0/100".
                goodsNameCountText = (goodsName != null ? goodsName.length() : 0) + "/100";
            } else {
                goodsName = null;
                goodsNameCountText = null;
            }
            if ((dirtyFlags & 0x14200000L) != 0L) {
                LiveData tipsLiveData = viewModel != null ? viewModel.getTipsText() : null;
                updateLiveDataRegistration(21, tipsLiveData);
                // The tips value is cast to CharSequence, so it may carry styled text; it is shown
                // in weightView.
                tipsText = tipsLiveData != null ? (CharSequence) tipsLiveData.getValue() : null;
            } else {
                tipsText = null;
            }
            if ((dirtyFlags & 0x14800000L) != 0L) {
                NonNullStringLiveData supplierRemarkLiveData = viewModel != null ? viewModel.getSupplierRemark() : null;
                updateLiveDataRegistration(23, supplierRemarkLiveData);
                supplierRemark = supplierRemarkLiveData != null ? supplierRemarkLiveData.getValue() : null;
                // The supplier remark counter works the same way with a limit text of 55, so an
                // empty remark reads "0/55".
                supplierRemarkCountText = (supplierRemark != null ? supplierRemark.length() : 0) + "/55";
            } else {
                supplierRemark = null;
                supplierRemarkCountText = null;
            }
            if ((dirtyFlags & 0x15000000L) != 0L) {
                NonNullStringLiveData supplyPriceLiveData = viewModel != null ? viewModel.getSupplyPrice() : null;
                updateLiveDataRegistration(24, supplyPriceLiveData);
                supplyPrice = supplyPriceLiveData != null ? supplyPriceLiveData.getValue() : null;
            } else {
                supplyPrice = null;
            }
        } else {
            // These defaults are used only when no edit-state bit is dirty. Every view-update
            // block that writes these values tests a mask covered by the outer one, so the
            // defaults never reach a view.
            unifiedRetailPrice = null;
            supplyPrice = null;
            weight = null;
            goodsName = null;
            categoryText = null;
            taxRatio = null;
            weiXinText = null;
            supplierRemarkCountText = null;
            supplierRemark = null;
            expressName = null;
            tipsText = null;
            weiXinCountText = null;
            goodsTypeText = null;
            unifiedPriceSwitch = false;
            stock = null;
            barCode = null;
            goodsNameCountText = null;
        }
        Boolean unifiedPriceLoading;
        int loadingVisibleVisibility;
        boolean priceLoadingState;
        boolean commissionRateEmpty;
        boolean notShelfLoading;
        String addedText;
        String costPrice;
        BooleanLiveData shelfLoadingLiveData;
        boolean notPriceLoadingState;
        String weightText;
        int shelfGoneVisibility;
        int notShelfVisibleVisibility;
        Boolean shelfLoading;
        String commissionRate;
        String skuLoadingText;
        int goodsTypeColor;
        int priceColor;
        String categoryName;
        int shelfVisibleVisibility;
        int notShelfGoneVisibility;
        BooleanLiveData unifiedPriceLoadingLiveData;
        String priceLoadingValue;
        int loadingGoneVisibility;
        boolean editEnabled;
        boolean shelfLoadingChecked;
        boolean unifiedPriceLoadingChecked;
        // The page-state group's mask adds the edit-state bit and the image-count bit 20 to the
        // page-state bits. The price-loading state computed here is combined with the image count
        // when deciding the spec row.
        if ((dirtyFlags & 0x1e5cfc10L) != 0L) {
            if ((dirtyFlags & 0x18000010L) != 0L) {
                unifiedPriceLoadingLiveData = pageState != null ? pageState.getUnifiedPriceLoading() : null;
                updateLiveDataRegistration(4, unifiedPriceLoadingLiveData);
                unifiedPriceLoading = unifiedPriceLoadingLiveData != null ? unifiedPriceLoadingLiveData.getValue() : null;
                // A null unified-price-loading value unboxes to false, which unchecks
                // agreeCheckBox2 when the box is written.
                unifiedPriceLoadingChecked = ViewDataBinding.safeUnbox(unifiedPriceLoading);
            } else {
                unifiedPriceLoading = null;
                unifiedPriceLoadingLiveData = null;
                unifiedPriceLoadingChecked = false;
            }
            // Registered as field 10, the goods-detail list decides tagView1's text. A null list
            // is not treated as empty, so it gets the non-empty literal, while an empty list gives
            // an empty string.
            long detailFlags = dirtyFlags & 0x18000400L;
            if (detailFlags != 0L) {
                LiveData goodsDetailLiveData = pageState != null ? pageState.getGoodsDetailLiveData() : null;
                updateLiveDataRegistration(10, goodsDetailLiveData);
                List goodsDetails = goodsDetailLiveData != null ? (List) goodsDetailLiveData.getValue() : null;
                boolean goodsDetailsEmpty = goodsDetails != null ? goodsDetails.isEmpty() : false;
                if (detailFlags != 0L) {
                    // The 0x40000000 and 0x20000000 bits record the empty or non-empty case in the
                    // local copy only; no later test in this pass reads them.
                    dirtyFlags |= goodsDetailsEmpty ? 0x40000000L : 0x20000000L;
                }
                addedText = goodsDetailsEmpty ? "" : "\u5df2\u6dfb\u52a0";
            } else {
                addedText = null;
            }
            if ((dirtyFlags & 0x1e108800L) != 0L) {
                // Price loading, field 11, drives most of the enabled and colour states. Its mask
                // also carries the image-count bit, the sell-loading bit and field 15, because the
                // spec, agreement and input results built from it depend on those values too.
                BooleanLiveData priceLoadingStateLiveData = pageState != null ? pageState.getPriceLoading() : null;
                updateLiveDataRegistration(11, priceLoadingStateLiveData);
                priceLoadingState = ViewDataBinding.safeUnbox(priceLoadingStateLiveData != null ? priceLoadingStateLiveData.getValue() : null);
                if ((dirtyFlags & 0x1c100800L) != 0L) {
                    // 0x200000000000000 (not loading) later makes the pass read the image count to
                    // decide specLocked. 0x400000000000000 (loading) lets the spec block lock the
                    // row regardless of the count.
                    dirtyFlags |= priceLoadingState ? 0x400000000000000L : 0x200000000000000L;
                }
                if ((dirtyFlags & 0x18000800L) != 0L) {
                    if (priceLoadingState) {
                        dirtyFlags = dirtyFlags | 0x1000000000000000L | 0x4000000000000000L;
                        dirtyFlags2 |= 1L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000000000000L | 0x2000000000000000L | 0x8000000000000000L;
                    }
                }
                long loadingFlags = dirtyFlags & 0x18000800L;
                if (loadingFlags != 0L) {
                    // 8 and 0 are the View.GONE and View.VISIBLE constants. While loading,
                    // noteIcon and extraContainer are hidden, optionContainer is shown and
                    // goodsTypeView turns grey; when loading stops, all three flip back.
                    loadingGoneVisibility = priceLoadingState ? 8 : 0;
                    goodsTypeColor = ViewDataBinding.getColorFromResource(goodsTypeView, priceLoadingState ? R.color.colorGrey : R.color.textColorPrimary);
                    loadingVisibleVisibility = priceLoadingState ? 0 : 8;
                } else {
                    goodsTypeColor = 0;
                    loadingVisibleVisibility = 0;
                    loadingGoneVisibility = 0;
                }
                notPriceLoadingState = !priceLoadingState;
                if ((dirtyFlags & 0x1c100800L) != 0L) {
                    // dirtyFlags2 bit 0x10 means not loading, which makes the spec block test the
                    // image count for clickability. Bit 0x8 is its opposite.
                    dirtyFlags2 |= notPriceLoadingState ? 0x10L : 8L;
                }
                if ((dirtyFlags & 0x1a008800L) != 0L) {
                    // 0x100 and 0x80 choose the agreement-clickability path: 0x80 (loading) makes
                    // the pass compare the sell-loading and price-loading-state values.
                    dirtyFlags2 |= notPriceLoadingState ? 256L : 128L;
                }
                if ((dirtyFlags & 0x18008800L) != 0L) {
                    // 0x800 (2048) is set while loading. It makes the pass read pageState's
                    // price-loading-state LiveData to decide whether the two price inputs stay
                    // enabled.
                    dirtyFlags2 |= notPriceLoadingState ? 4096L : 2048L;
                }
                if (loadingFlags != 0L) {
                    // editEnabled is simply "not loading". It enables agreeCheckBox and makes
                    // zipFrame clickable in the view-update step.
                    editEnabled = notPriceLoadingState;
                } else {
                    editEnabled = false;
                }
            } else {
                goodsTypeColor = 0;
                loadingVisibleVisibility = 0;
                priceLoadingState = false;
                editEnabled = false;
                loadingGoneVisibility = 0;
                notPriceLoadingState = false;
            }
            if ((dirtyFlags & 0x18001000L) != 0L) {
                // Page state's getWeight value, field 12, is shown in subtitleView. The local
                // names here do not match the getters they hold.
                NonNullStringLiveData categoryLiveData = pageState != null ? pageState.getWeight() : null;
                updateLiveDataRegistration(12, categoryLiveData);
                categoryName = categoryLiveData != null ? categoryLiveData.getValue() : null;
            } else {
                categoryName = null;
            }
            if ((dirtyFlags & 0x18002000L) != 0L) {
                // Page state's currency-name value, field 13, becomes volumeView's text.
                // volumeView's colour is set separately by the agreement block.
                NonNullStringLiveData weightLiveData = pageState != null ? pageState.getCurrencyName() : null;
                updateLiveDataRegistration(13, weightLiveData);
                weightText = weightLiveData != null ? weightLiveData.getValue() : null;
            } else {
                weightText = null;
            }
            long commissionFlags = dirtyFlags & 0x18004000L;
            if (commissionFlags != 0L) {
                NonNullStringLiveData commissionLiveData = pageState != null ? pageState.getCommissionRate() : null;
                updateLiveDataRegistration(14, commissionLiveData);
                commissionRate = commissionLiveData != null ? commissionLiveData.getValue() : null;
                // A null rate is not counted as empty, so it takes the concatenation path. Only a
                // rate of exactly "" selects 0x1000000000000 and later shows an empty noteView.
                commissionRateEmpty = commissionRate != null ? commissionRate.isEmpty() : false;
                if (commissionFlags != 0L) {
                    dirtyFlags |= commissionRateEmpty ? 0x1000000000000L : 0x800000000000L;
                }
            } else {
                commissionRate = null;
                commissionRateEmpty = false;
            }
            if ((dirtyFlags & 0x18040000L) != 0L) {
                NonNullStringLiveData costPriceLiveData = pageState != null ? pageState.getCostPrice() : null;
                updateLiveDataRegistration(18, costPriceLiveData);
                costPrice = costPriceLiveData != null ? costPriceLiveData.getValue() : null;
            } else {
                costPrice = null;
            }
            long skuFlags = dirtyFlags & 0x18080000L;
            if (skuFlags != 0L) {
                BooleanLiveData skuLoadingLiveData = pageState != null ? pageState.getSkuLoading() : null;
                updateLiveDataRegistration(19, skuLoadingLiveData);
                // Sku loading, field 19, picks both the string resource and the text colour for
                // priceView. A null value unboxes to false, which selects the not-set text and the
                // grey colour.
                boolean skuLoading = ViewDataBinding.safeUnbox(skuLoadingLiveData != null ? skuLoadingLiveData.getValue() : null);
                if (skuFlags != 0L) {
                    if (skuLoading) {
                        dirtyFlags = dirtyFlags | 0x1000000000L | 0x40000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000000L | 0x20000000000L;
                    }
                }
                // The string is resolved through priceView's resources, so it follows that view's
                // configuration such as locale.
                skuLoadingText = priceView.getResources().getString(skuLoading ? R.string.text_spec_set : R.string.text_spec_not_set);
                priceColor = ViewDataBinding.getColorFromResource(priceView, skuLoading ? R.color.colorTextTheme : R.color.colorGrey);
            } else {
                priceColor = 0;
                skuLoadingText = null;
            }
            if ((dirtyFlags & 0x18400000L) != 0L) {
                // The brand-spec value, field 22, is shown in tagView2.
                NonNullStringLiveData priceLoadingLiveData = pageState != null ? pageState.getBrandSpec() : null;
                updateLiveDataRegistration(22, priceLoadingLiveData);
                priceLoadingValue = priceLoadingLiveData != null ? priceLoadingLiveData.getValue() : null;
            } else {
                priceLoadingValue = null;
            }
            // The mask includes field 4 as well as sell loading, field 25. The combined price
            // state needs both flags, so a change in unified price loading also recomputes the
            // sell-loading values.
            if ((dirtyFlags & 0x1a000010L) != 0L) {
                shelfLoadingLiveData = pageState != null ? pageState.getSellLoading() : null;
                updateLiveDataRegistration(25, shelfLoadingLiveData);
                shelfLoading = shelfLoadingLiveData != null ? shelfLoadingLiveData.getValue() : null;
                shelfLoadingChecked = ViewDataBinding.safeUnbox(shelfLoading);
                if ((dirtyFlags & 0x1a000000L) != 0L) {
                    if (shelfLoadingChecked) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags2 |= 1024L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags2 |= 512L;
                    }
                }
                long shelfFlags = dirtyFlags & 0x1a000000L;
                if (shelfFlags != 0L) {
                    // For example, with sell loading true, remarkFrame and remarkDivider become
                    // VISIBLE, while agreementFrame, rootLayout and the dimension rows that follow
                    // shelfGoneVisibility become GONE; agreeDivider uses the inverse pair and
                    // becomes VISIBLE.
                    shelfGoneVisibility = shelfLoadingChecked ? 8 : 0;
                    shelfVisibleVisibility = shelfLoadingChecked ? 0 : 8;
                } else {
                    shelfGoneVisibility = 0;
                    shelfVisibleVisibility = 0;
                }
                notShelfLoading = !shelfLoadingChecked;
                if (shelfFlags != 0L) {
                    if (notShelfLoading) {
                        dirtyFlags = dirtyFlags | 0x100000000L | 0x4000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000000L | 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x1a000010L) != 0L) {
                    // 0x4000000000000 (not sell loading) makes the pass re-read unified price
                    // loading, because the price state is only true in that case.
                    dirtyFlags |= notShelfLoading ? 0x4000000000000L : 0x2000000000000L;
                }
                if ((dirtyFlags & 0x1a000000L) != 0L) {
                    notShelfVisibleVisibility = notShelfLoading ? 0 : 8;
                    notShelfGoneVisibility = notShelfLoading ? 8 : 0;
                } else {
                    notShelfVisibleVisibility = 0;
                    notShelfGoneVisibility = 0;
                }
            } else {
                shelfLoadingChecked = false;
                notShelfLoading = false;
                notShelfVisibleVisibility = 0;
                notShelfGoneVisibility = 0;
                shelfLoadingLiveData = null;
                shelfGoneVisibility = 0;
                shelfLoading = null;
                shelfVisibleVisibility = 0;
            }
        } else {
            commissionRate = null;
            loadingVisibleVisibility = 0;
            goodsTypeColor = 0;
            shelfLoading = null;
            shelfLoadingLiveData = null;
            commissionRateEmpty = false;
            shelfLoadingChecked = false;
            notShelfLoading = false;
            unifiedPriceLoading = null;
            unifiedPriceLoadingLiveData = null;
            skuLoadingText = null;
            costPrice = null;
            addedText = null;
            notShelfVisibleVisibility = 0;
            notShelfGoneVisibility = 0;
            shelfGoneVisibility = 0;
            priceLoadingState = false;
            priceColor = 0;
            unifiedPriceLoadingChecked = false;
            weightText = null;
            categoryName = null;
            priceLoadingValue = null;
            shelfVisibleVisibility = 0;
            notPriceLoadingState = false;
            editEnabled = false;
            loadingGoneVisibility = 0;
        }
        String commissionText;
        // The "%" suffix is added by AppUtils.concatTwoStrings only when the rate was non-empty or
        // null. With an empty rate the text is never built.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            commissionText = AppUtils.INSTANCE.concatTwoStrings(commissionRate, "%");
        } else {
            commissionText = null;
        }
        long specFlags = dirtyFlags & 0x200000000000000L;
        boolean specLocked;
        boolean specClickable;
        // The image count is needed only when the price is not loading, shown by either the
        // 0x200000000000000 bit or dirtyFlags2 bit 0x10. Otherwise both spec results start false.
        if (specFlags == 0L && (dirtyFlags2 & 0x10L) == 0L) {
            specLocked = false;
            specClickable = false;
        } else {
            IntLiveData specCountLiveData = viewModel != null ? viewModel.getImageCount() : null;
            // The image count is observed as field 20, so adding or removing images reruns the
            // spec-row logic.
            updateLiveDataRegistration(20, specCountLiveData);
            int specCount = ViewDataBinding.safeUnbox(specCountLiveData != null ? specCountLiveData.getValue() : null);
            // For example, with the price not loading and three images the row becomes clickable
            // and unlocked; with one image it is locked and not clickable. A null count unboxes to
            // 0, which locks the row.
            specClickable = (dirtyFlags2 & 0x10L) != 0L && specCount > 1;
            specLocked = specFlags != 0L && specCount < 2;
        }
        boolean agreementClickable;
        boolean inputEnabled;
        // 0x8c0 combines bit 0x800 (loading, input check), 0x80 (loading, agreement check) and
        // 0x40 (unified switch on). Only these cases need the extra reads below.
        if ((dirtyFlags2 & 0x8c0L) != 0L) {
            Boolean inputEnabledValue;
            if ((dirtyFlags2 & 0x880L) != 0L) {
                // The price-loading-state LiveData, field 15, is read when loading or for the
                // agreement comparison. Only the 0x800 case turns its value into the inputEnabled
                // result.
                BooleanLiveData inputEnabledLiveData = pageState != null ? pageState.getPriceLoadingState() : null;
                updateLiveDataRegistration(15, inputEnabledLiveData);
                inputEnabledValue = inputEnabledLiveData != null ? inputEnabledLiveData.getValue() : null;
                if ((dirtyFlags2 & 0x800L) != 0L) {
                    inputEnabled = ViewDataBinding.safeUnbox(inputEnabledValue);
                } else {
                    inputEnabled = false;
                }
            } else {
                inputEnabledValue = null;
                inputEnabled = false;
            }
            if ((dirtyFlags2 & 0xc0L) != 0L) {
                // When pageState is null, the fallback is the LiveData and value captured in the
                // sell-loading block, which are also null in that case.
                BooleanLiveData shelfLiveData = pageState != null ? pageState.getSellLoading() : shelfLoadingLiveData;
                updateLiveDataRegistration(25, shelfLiveData);
                Boolean shelfValue = shelfLiveData != null ? shelfLiveData.getValue() : shelfLoading;
                // While loading, the agreement row is clickable only when the sell-loading Boolean
                // and the price-loading-state Boolean read here are not the same object under !=.
                // When the price is not loading, the agreement block sets the result to true
                // anyway.
                agreementClickable = (dirtyFlags2 & 0x80L) != 0L && shelfValue != inputEnabledValue;
                // With the unified switch on, the sell-loading booleans are recomputed from the
                // fresh value. This matters when only field 8 changed: the sell-loading block then
                // did not run, and without this step notShelfLoading would keep its false default
                // and hide the size rows.
                if ((dirtyFlags2 & 0x40L) != 0L) {
                    shelfLoadingChecked = ViewDataBinding.safeUnbox(shelfValue);
                    if ((dirtyFlags & 0x1a000000L) != 0L) {
                        dirtyFlags |= shelfLoadingChecked ? 0x10000000000L : 0x8000000000L;
                    }
                    notShelfLoading = !shelfLoadingChecked;
                    if ((dirtyFlags & 0x1a000000L) != 0L) {
                        if (notShelfLoading) {
                            dirtyFlags = dirtyFlags | 0x100000000L | 0x4000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x80000000L | 0x2000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x1a000010L) != 0L) {
                        dirtyFlags |= notShelfLoading ? 0x4000000000000L : 0x2000000000000L;
                    }
                }
            } else {
                agreementClickable = false;
            }
        } else {
            agreementClickable = false;
            inputEnabled = false;
        }
        // Only a dirty commission rate produces a value. An empty rate shows "", and any other
        // rate shows the concatenated text.
        String commissionDisplayText = (dirtyFlags & 0x18004000L) != 0L ? (commissionRateEmpty ? "" : commissionText) : null;
        long categoryFlags = dirtyFlags & 0x1c100800L;
        int arrowVisibility;
        int titleColor;
        // Final spec-row decision: loading always locks the row and makes it unclickable, whatever
        // the image count. A locked row hides arrowIcon and greys titleView; an unlocked row shows
        // the arrow in the primary text colour.
        if (categoryFlags != 0L) {
            if (priceLoadingState) {
                specLocked = true;
            }
            if (!notPriceLoadingState) {
                specClickable = false;
            }
            if (categoryFlags != 0L) {
                dirtyFlags |= specLocked ? 0x100000000000000L : 0x80000000000000L;
            }
            arrowVisibility = specLocked ? 8 : 0;
            titleColor = ViewDataBinding.getColorFromResource(titleView, specLocked ? R.color.colorGrey : R.color.textColorPrimary);
        } else {
            specClickable = false;
            titleColor = 0;
            arrowVisibility = 0;
        }
        long sizeFlags = dirtyFlags & 0x1e000100L;
        int sizeVisibility;
        if (sizeFlags != 0L) {
            // The size rows are VISIBLE only when the unified switch is on and sell loading is
            // off. For example, switch true and sell loading false give 0; any other combination
            // gives 8 (GONE).
            boolean showSize = unifiedPriceSwitch ? notShelfLoading : false;
            if (sizeFlags != 0L) {
                dirtyFlags |= showSize ? 0x400000000000L : 0x200000000000L;
            }
            sizeVisibility = showSize ? 0 : 8;
        } else {
            sizeVisibility = 0;
        }
        long agreementFlags = dirtyFlags & 0x1a008800L;
        int volumeIconVisibility;
        int volumeColor;
        // While the price is not loading the agreement row is always clickable; while loading it
        // keeps the result of the object comparison, or false if that comparison did not run.
        // Clickable also shows volumeIcon and uses the primary colour for volumeView.
        if (agreementFlags != 0L) {
            if (notPriceLoadingState) {
                agreementClickable = true;
            }
            if (agreementFlags != 0L) {
                if (agreementClickable) {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x10000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x8000000000000L;
                }
            }
            volumeIconVisibility = agreementClickable ? 0 : 8;
            volumeColor = ViewDataBinding.getColorFromResource(volumeView, agreementClickable ? R.color.textColorPrimary : R.color.colorGrey);
        } else {
            volumeIconVisibility = 0;
            agreementClickable = false;
            volumeColor = 0;
        }
        long inputFlags = dirtyFlags & 0x18008800L;
        int addressColor;
        int phoneColor;
        // The two price inputs are enabled when the price is not loading. While loading they
        // follow the price-loading-state value, and a null value disables them. The text colour
        // goes grey whenever they are disabled.
        if (inputFlags != 0L) {
            if (notPriceLoadingState) {
                inputEnabled = true;
            }
            if (inputFlags != 0L) {
                if (inputEnabled) {
                    dirtyFlags = dirtyFlags | 0x100000000000L | 0x40000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000000000L | 0x20000000000000L;
                }
            }
            addressColor = ViewDataBinding.getColorFromResource(addressEdit, inputEnabled ? R.color.textColorPrimary : R.color.colorGrey);
            phoneColor = ViewDataBinding.getColorFromResource(phoneEdit, inputEnabled ? R.color.textColorPrimary : R.color.colorGrey);
        } else {
            addressColor = 0;
            inputEnabled = false;
            phoneColor = 0;
        }
        // Re-reads unified price loading on the not-sell-loading path, falling back to the earlier
        // LiveData or value when pageState is null. The price state computed next then uses a
        // current value.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            BooleanLiveData loadingLiveData = pageState != null ? pageState.getUnifiedPriceLoading() : unifiedPriceLoadingLiveData;
            updateLiveDataRegistration(4, loadingLiveData);
            unifiedPriceLoadingChecked = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : unifiedPriceLoading);
        }
        long stateFlags = dirtyFlags & 0x1a000010L;
        boolean priceState;
        if (stateFlags != 0L) {
            // priceState is true only when sell loading is off and unified price loading is on.
            // For example, sell loading false and unified true give true; sell loading true always
            // gives false.
            priceState = notShelfLoading ? unifiedPriceLoadingChecked : false;
        } else {
            priceState = false;
        }
        // Pushes the sell-loading results. agreeCheckBox is set from the same value its inverse
        // listener writes, and setChecked skips the call when the box already has that state.
        if ((dirtyFlags & 0x1a000000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, shelfLoadingChecked);
            remarkFrame.setVisibility(shelfVisibleVisibility);
            agreementFrame.setVisibility(shelfGoneVisibility);
            rootLayout.setVisibility(notShelfVisibleVisibility);
            remarkDivider.setVisibility(shelfVisibleVisibility);
            priceDivider.setVisibility(shelfGoneVisibility);
            agreeDivider.setVisibility(notShelfGoneVisibility);
            weightDivider.setVisibility(shelfGoneVisibility);
            volumeDivider.setVisibility(shelfGoneVisibility);
            volumeContainer.setVisibility(shelfGoneVisibility);
            sizeDivider.setVisibility(shelfGoneVisibility);
            lengthContainer.setVisibility(shelfGoneVisibility);
            widthContainer.setVisibility(shelfGoneVisibility);
            heightDivider.setVisibility(shelfGoneVisibility);
            heightContainer.setVisibility(shelfGoneVisibility);
        }
        // Applies the price-loading results: whether agreeCheckBox and zipFrame respond,
        // goodsTypeView's colour, and which of the note icon, extra container and option container
        // is visible.
        if ((dirtyFlags & 0x18000800L) != 0L) {
            agreeCheckBox.setEnabled(editEnabled);
            zipFrame.setClickable(editEnabled);
            goodsTypeView.setTextColor(goodsTypeColor);
            noteIcon.setVisibility(loadingGoneVisibility);
            extraContainer.setVisibility(loadingGoneVisibility);
            optionContainer.setVisibility(loadingVisibleVisibility);
        }
        // The listeners do not depend on any data, so they are attached only on a full rebind. The
        // null arguments leave only the inverse listener on each widget, with no plain
        // checked-change or text-watcher callbacks.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox, null, agreeCheckListener);
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(phoneEdit, null, null, null, codeTextListener);
            TextViewBindingAdapter.setTextWatcher(emailEdit, null, null, null, phoneTextListener);
            TextViewBindingAdapter.setTextWatcher(addressEdit, null, null, null, addressTextListener);
            TextViewBindingAdapter.setTextWatcher(zipEdit, null, null, null, remarkTextListener);
            TextViewBindingAdapter.setTextWatcher(noteEdit, null, null, null, weightTextListener);
            TextViewBindingAdapter.setTextWatcher(remarkEdit, null, null, null, volumeTextListener);
            TextViewBindingAdapter.setTextWatcher(lengthInput, null, null, null, lengthTextListener);
            TextViewBindingAdapter.setTextWatcher(remarkInput, null, null, null, priceTextListener);
            CompoundButtonBindingAdapter.setListeners(agreeCheckBox2, null, checkedBoxListener);
        }
        // TextViewBindingAdapter.setText returns early when the view already shows equal text.
        // Text the user just typed, pushed back from the LiveData the inverse listener updated,
        // therefore does not reset the field or start another round.
        if ((dirtyFlags & 0x14020000L) != 0L) {
            TextViewBindingAdapter.setText(nameEdit, goodsName);
            TextViewBindingAdapter.setText(countView, goodsNameCountText);
        }
        // Enabled state and colour of phoneEdit and addressEdit come from the same inputEnabled
        // result, so the two fields are always locked and greyed together.
        if ((dirtyFlags & 0x18008800L) != 0L) {
            phoneEdit.setEnabled(inputEnabled);
            phoneEdit.setTextColor(phoneColor);
            addressEdit.setEnabled(inputEnabled);
            addressEdit.setTextColor(addressColor);
        }
        if ((dirtyFlags & 0x14000040L) != 0L) {
            TextViewBindingAdapter.setText(phoneEdit, weight);
        }
        if ((dirtyFlags & 0x14000020L) != 0L) {
            TextViewBindingAdapter.setText(emailEdit, barCode);
        }
        if ((dirtyFlags & 0x15000000L) != 0L) {
            TextViewBindingAdapter.setText(addressEdit, supplyPrice);
        }
        if ((dirtyFlags & 0x14000080L) != 0L) {
            TextViewBindingAdapter.setText(zipEdit, taxRatio);
        }
        if ((dirtyFlags & 0x14010000L) != 0L) {
            TextViewBindingAdapter.setText(noteEdit, unifiedRetailPrice);
        }
        if ((dirtyFlags & 0x14000200L) != 0L) {
            TextViewBindingAdapter.setText(remarkEdit, stock);
        }
        // The same combined price state is handed to CoroutineUtils.setViewState for both
        // phoneFrame and weightView, so the two views always receive the same flag.
        if (stateFlags != 0L) {
            CoroutineUtils.setViewState(phoneFrame, priceState);
            CoroutineUtils.setViewState(weightView, priceState);
        }
        // agreementFrame's clickability, volumeView's text colour and volumeIcon's visibility are
        // written from the single agreement result, keeping the row's look in step with whether it
        // responds.
        if ((dirtyFlags & 0x1a008800L) != 0L) {
            agreementFrame.setClickable(agreementClickable);
            volumeView.setTextColor(volumeColor);
            volumeIcon.setVisibility(volumeIconVisibility);
        }
        // submitFrame's clickability follows specClickable, while titleView's colour and
        // arrowIcon's visibility follow specLocked. Both are updated whenever price loading, the
        // image count or either variable is dirty.
        if ((dirtyFlags & 0x1c100800L) != 0L) {
            submitFrame.setClickable(specClickable);
            titleView.setTextColor(titleColor);
            arrowIcon.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x14000004L) != 0L) {
            TextViewBindingAdapter.setText(titleView, categoryText);
        }
        if ((dirtyFlags & 0x18001000L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, categoryName);
        }
        if ((dirtyFlags & 0x14000002L) != 0L) {
            TextViewBindingAdapter.setText(nameView, expressName);
        }
        // One sizeVisibility value drives nameDivider and the size, length and width dividers, so
        // they show and hide as a group.
        if ((dirtyFlags & 0x1e000100L) != 0L) {
            nameDivider.setVisibility(sizeVisibility);
            sizeContainer.setVisibility(sizeVisibility);
            lengthDivider.setVisibility(sizeVisibility);
            widthDivider.setVisibility(sizeVisibility);
        }
        if ((dirtyFlags & 0x14800000L) != 0L) {
            TextViewBindingAdapter.setText(lengthInput, supplierRemark);
            TextViewBindingAdapter.setText(lengthUnitView, supplierRemarkCountText);
        }
        if ((dirtyFlags & 0x14000001L) != 0L) {
            TextViewBindingAdapter.setText(remarkInput, weiXinText);
            TextViewBindingAdapter.setText(remarkCountView, weiXinCountText);
        }
        if ((dirtyFlags & 0x14000008L) != 0L) {
            TextViewBindingAdapter.setText(goodsTypeView, goodsTypeText);
        }
        // priceView's text and colour come from the same sku-loading flag, so they are always
        // written together.
        if ((dirtyFlags & 0x18080000L) != 0L) {
            TextViewBindingAdapter.setText(priceView, skuLoadingText);
            priceView.setTextColor(priceColor);
        }
        // setChecked writes only when the state differs, so echoing the value the inverse listener
        // just stored does not trigger the listener again.
        if ((dirtyFlags & 0x18000010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox2, unifiedPriceLoadingChecked);
        }
        if ((dirtyFlags & 0x18004000L) != 0L) {
            TextViewBindingAdapter.setText(noteView, commissionDisplayText);
        }
        if ((dirtyFlags & 0x14200000L) != 0L) {
            TextViewBindingAdapter.setText(weightView, tipsText);
        }
        if ((dirtyFlags & 0x18002000L) != 0L) {
            TextViewBindingAdapter.setText(volumeView, weightText);
        }
        // The three tag views show the goods-detail text, the brand spec and the cost price, each
        // guarded by its own field bit plus the page-state and full-rebind bits.
        if ((dirtyFlags & 0x18000400L) != 0L) {
            TextViewBindingAdapter.setText(tagView1, addedText);
        }
        if ((dirtyFlags & 0x18400000L) != 0L) {
            TextViewBindingAdapter.setText(tagView2, priceLoadingValue);
        }
        if ((dirtyFlags & 0x18040000L) != 0L) {
            TextViewBindingAdapter.setText(tagView3, costPrice);
        }
    }

    /**
     * Reports whether any rebind reason is waiting. The flags are read under the same lock the
     * setters and onFieldChange use, so a bit set just before this call is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L && dirtyFlags2 == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Replaces all pending bits with just the full-rebind bit. Every block in executeBindings
     * tests a mask containing it, so the next pass re-reads every LiveData, re-registers every
     * observer and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10000000L;
            dirtyFlags2 = 0L;
        }
        requestRebind();
    }

    /**
     * Variable ID 4 sets the edit state and 3 the page state, and any other ID returns false so
     * the caller knows it was not handled. A null value is accepted and clears the variable, while
     * an object of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setEditState((GoodsEditViewModel3) variable);
        } else {
            if (3 != variableId) {
                return false;
            }
            setPageState((GoodsEditViewModel) variable);
        }
        return true;
    }
}
