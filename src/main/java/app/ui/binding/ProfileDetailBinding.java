/*
 * Binds an order detail layout that has no data variables or observed fields; it only locates its
 * views and hands them to FragmentOrderDetailBinding. The constructor maps 26 slots, with slot 0
 * being the root and slots 1 to 25 the id-mapped views, and then requests one rebind. Every later
 * pass only resets the single dirty flag, because nothing is written to any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixsalio.android.supplier.R;

public class ProfileDetailBinding extends FragmentOrderDetailBinding   {

    /**
     * Maps each view id to its slot in the 26-entry array that mapBindings returns. The slots run
     * from 1 to 25 with none skipped, and slot 0 is left for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.fl_orderer_info, 3);
        sViewsWithIds.put(R.id.tv_detail_goods_label, 4);
        sViewsWithIds.put(R.id.tv_detail_order_info_label, 5);
        sViewsWithIds.put(R.id.fl_express, 6);
        sViewsWithIds.put(R.id.tv_detail_order_status, 7);
        sViewsWithIds.put(R.id.tv_detail_ship_tip, 8);
        sViewsWithIds.put(R.id.iv_express_arrow, 9);
        sViewsWithIds.put(R.id.tv_detail_receiver_label, 10);
        sViewsWithIds.put(R.id.tv_detail_address, 11);
        sViewsWithIds.put(R.id.cl_order_status, 12);
        sViewsWithIds.put(R.id.tv_detail_order_time, 13);
        sViewsWithIds.put(R.id.tv_detail_package_count, 14);
        sViewsWithIds.put(R.id.tv_detail_buyer_memo, 15);
        sViewsWithIds.put(R.id.tv_detail_id_card_label, 16);
        sViewsWithIds.put(R.id.iv_id_card_front, 17);
        sViewsWithIds.put(R.id.iv_id_card_back, 18);
        sViewsWithIds.put(R.id.tv_detail_receiver, 19);
        sViewsWithIds.put(R.id.ll_goods, 20);
        sViewsWithIds.put(R.id.tv_detail_orderer_label, 21);
        sViewsWithIds.put(R.id.tv_detail_orderer_name, 22);
        sViewsWithIds.put(R.id.tv_detail_orderer_id_card, 23);
        sViewsWithIds.put(R.id.tv_detail_order_sn, 24);
        sViewsWithIds.put(R.id.tv_confirm, 25);
    }
    
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the array from root using sViewsWithIds, and the private constructor
     * unpacks it.
     */
    public ProfileDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, which is why
        // onFieldChange has nothing to handle. Casts follow the superclass parameter order, not
        // slot order. A view whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.ixsalio.android.supplier.widget.XToolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (com.solbebex.baselib.widget.RoundImageView) bindings[18]
            , (com.solbebex.baselib.widget.RoundImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x1 is this class's only flag and stands for a full rebind. It replaces the all-ones
        // starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Sets the same single flag as the constructor and requests a rebind, which will only clear it
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from an invalidation until the next executeBindings clears the flag.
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
     * No variable is stored here: every id returns true and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    /**
     * With zero local fields nothing is observed, so no change is ever reported as needing a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into the views. The pass only clears the pending flag, so
     * hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
