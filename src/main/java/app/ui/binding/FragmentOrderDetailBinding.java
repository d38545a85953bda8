/*
 * Holds final, typed references to the order detail screen's views, so callers reach each view as
 * a field rather than finding it by id. A concrete subclass inflates the layout and calls the
 * constructor. The constructor first hands the binding component, root view and local field count
 * to ViewDataBinding, then copies each view into its field. Every field is final and marked
 * @NonNull, so the references are set once, during construction, and the subclass must supply a
 * real view for each.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixsalio.android.supplier.widget.XToolbar;
import com.solbebex.baselib.widget.RoundImageView;

/**
 * Base of the order detail binding (ProfileDetailBinding): the views OrderDetailFragment and
 * OrderDetailStateObserver read. Subclasses pass the views in the order of their ids.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final XToolbar toolbar;
    /** The status header, tinted by status. */
    @NonNull
    public final ConstraintLayout clOrderStatus;
    /** The package row ("n件包裹"), opening the tracking detail; shown once shipped. */
    @NonNull
    public final FrameLayout flExpress;
    /** The orderer's ID card and the buyer memo. */
    @NonNull
    public final FrameLayout flOrdererInfo;
    @NonNull
    public final RoundImageView ivIdCardEmblem;
    @NonNull
    public final RoundImageView ivIdCardPortrait;
    /** Holds one item_order_goods row per product. */
    @NonNull
    public final LinearLayout llGoods;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvReceiverAddress;
    /** "上传运单号" / "修改运单号". */
    @NonNull
    public final TextView tvUploadNumber;
    @NonNull
    public final TextView tvIdCardPhotoLabel;
    @NonNull
    public final TextView tvOrdererLabel;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvOrderSn;
    @NonNull
    public final TextView tvOrdererIdCard;
    @NonNull
    public final TextView tvOrdererName;
    @NonNull
    public final TextView tvBuyerMemo;
    @NonNull
    public final TextView tvPackageCount;
    @NonNull
    public final TextView tvReceiverNameMobile;
    @NonNull
    public final TextView tvOrderStatus;
    /** The hint shown while the order waits to be shipped. */
    @NonNull
    public final TextView tvShipTip;

    /**
     * Parameters are positional and many share a type, such as the long run of TextViews from
     * tvReceiverAddress onward. The subclass's argument order must therefore match this list
     * exactly: swapping two of them still compiles but binds each field to the other view.
     */
    public FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XToolbar toolbar, ConstraintLayout clOrderStatus, FrameLayout flExpress,
            FrameLayout flOrdererInfo, RoundImageView ivIdCardEmblem,
            RoundImageView ivIdCardPortrait, ImageView ivExpressArrow, LinearLayout llGoods,
            ScrollView scrollView, TextView tvReceiverAddress, TextView tvUploadNumber,
            TextView tvIdCardPhotoLabel, TextView tvOrdererLabel, TextView tvOrderTime,
            TextView tvOrderSn, TextView tvOrdererIdCard, TextView tvOrdererName,
            TextView tvBuyerMemo, TextView tvPackageCount, TextView tvReceiverNameMobile,
            TextView tvOrderStatus, TextView tvShipTip, TextView tvReceiverLabel,
            TextView tvGoodsLabel, TextView tvOrderInfoLabel) {
        // Runs first, as Java requires for a superclass constructor; ViewDataBinding uses
        // _localFieldCount to size its tracking of the observable fields that the subclass's
        // binding expressions read.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain reference copies: @NonNull is not checked at runtime, so a null argument would be
        // stored here and only fail when a caller touches that field.
        this.toolbar = toolbar;
        this.clOrderStatus = clOrderStatus;
        this.flExpress = flExpress;
        this.flOrdererInfo = flOrdererInfo;
        this.ivIdCardEmblem = ivIdCardEmblem;
        this.ivIdCardPortrait = ivIdCardPortrait;
        this.llGoods = llGoods;
        this.scrollView = scrollView;
        this.tvReceiverAddress = tvReceiverAddress;
        this.tvUploadNumber = tvUploadNumber;
        this.tvIdCardPhotoLabel = tvIdCardPhotoLabel;
        this.tvOrdererLabel = tvOrdererLabel;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderSn = tvOrderSn;
        this.tvOrdererIdCard = tvOrdererIdCard;
        this.tvOrdererName = tvOrdererName;
        this.tvBuyerMemo = tvBuyerMemo;
        this.tvPackageCount = tvPackageCount;
        this.tvReceiverNameMobile = tvReceiverNameMobile;
        this.tvOrderStatus = tvOrderStatus;
        this.tvShipTip = tvShipTip;
    }
}
