/*
 * Holds final references to the goods preview screen's views plus a bindable viewModel that the
 * layout's expressions read. A concrete subclass supplies the 29 views through the protected
 * constructor. The constructor initialises ViewDataBinding and then assigns each field in
 * declaration order. viewModel is not among the arguments, so it stays null after construction.
 * The view fields can be read directly as soon as the constructor returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.goods.editor.GoodsPreviewViewModel;

import com.ixsalio.android.supplier.widget.SimpleWebView;
import com.ixsalio.android.supplier.widget.XToolbar;

/**
 * Base binding of the goods preview (goods_preview_fragment): the banner with its page indicator,
 * title, price, the selected SKU row (llSpec), weight, delivery details, supplier remark, the
 * detail HTML and the bottom bar with 编辑 and the shelve button (stateText). ProductDetailBinding
 * passes the views in this order.
 */
public abstract class GoodsPreviewBinding extends ViewDataBinding {
    @NonNull public final XToolbar toolbar;
    /**
     * These six are declared as plain View, so callers can only use View members on them, such as
     * visibility, without a cast; their concrete widget type is left to the layout.
     */
    @NonNull public final View subRefreshLayout;
    @NonNull public final View deliveryDivider;
    @NonNull public final View supplierRemarkDivider;
    @NonNull public final View loadingLayout;
    @NonNull public final View dividerBelowSpec;
    @NonNull public final View deliverLayout;
    @NonNull public final FrameLayout flBannerContainer;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final LinearLayout priceBlock;
    @NonNull public final LinearLayout llSpec;
    @NonNull public final LinearLayout refreshLayout;
    @NonNull public final ConstraintLayout supplierRemarkLayout;
    @NonNull public final LinearLayout weightLayout;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView tvEdit;
    @NonNull public final TextView supplierRemarkText;
    @NonNull public final TextView stateText;
    @NonNull public final TextView tvBannerIndicator;
    @NonNull public final TextView productTitleText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView stockText;
    @NonNull public final TextView tvDetailTitle;
    @NonNull public final TextView deliverDetailsText;
    @NonNull public final TextView specText;
    @NonNull public final TextView weightText;
    @NonNull public final ViewPager2 bannerPager;
    @NonNull public final SimpleWebView webView;

    /**
     * Set through setViewModel.
     */
    @Bindable
    public GoodsPreviewViewModel viewModel;

    /**
     * Protected, so only a subclass can build it. The 29 arguments map one to one onto the fields
     * in the same order, grouped by type. Runs such as the eleven TextViews from tvEdit to
     * weightText let a misordered call compile while binding fields to the wrong views.
     */
    protected GoodsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XToolbar toolbar, View subRefreshLayout, View deliveryDivider, View supplierRemarkDivider,
            View loadingLayout, View dividerBelowSpec, View deliverLayout, FrameLayout flBannerContainer,
            LinearLayout emptyLayout, LinearLayout contentLayout, LinearLayout priceBlock,
            LinearLayout llSpec, LinearLayout refreshLayout, ConstraintLayout supplierRemarkLayout,
            LinearLayout weightLayout, ScrollView scrollView, TextView tvEdit, TextView supplierRemarkText,
            TextView stateText, TextView tvBannerIndicator, TextView productTitleText, TextView priceText,
            TextView stockText, TextView tvDetailTitle, TextView deliverDetailsText, TextView specText,
            TextView weightText, ViewPager2 bannerPager, SimpleWebView webView) {
        // Must come before the assignments; ViewDataBinding keeps the root and uses
        // _localFieldCount for the observable fields it watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Straight reference copies in parameter order; no view is looked up or modified here.
        this.toolbar = toolbar;
        this.subRefreshLayout = subRefreshLayout;
        this.deliveryDivider = deliveryDivider;
        this.supplierRemarkDivider = supplierRemarkDivider;
        this.loadingLayout = loadingLayout;
        this.dividerBelowSpec = dividerBelowSpec;
        this.deliverLayout = deliverLayout;
        this.flBannerContainer = flBannerContainer;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.priceBlock = priceBlock;
        this.llSpec = llSpec;
        this.refreshLayout = refreshLayout;
        this.supplierRemarkLayout = supplierRemarkLayout;
        this.weightLayout = weightLayout;
        this.scrollView = scrollView;
        this.tvEdit = tvEdit;
        this.supplierRemarkText = supplierRemarkText;
        this.stateText = stateText;
        this.tvBannerIndicator = tvBannerIndicator;
        this.productTitleText = productTitleText;
        this.priceText = priceText;
        this.stockText = stockText;
        this.tvDetailTitle = tvDetailTitle;
        this.deliverDetailsText = deliverDetailsText;
        this.specText = specText;
        this.weightText = weightText;
        this.bannerPager = bannerPager;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable GoodsPreviewViewModel viewModel);
}
