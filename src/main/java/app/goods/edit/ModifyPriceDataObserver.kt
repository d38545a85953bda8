/*
 * Renders the result of the price screen's spec request. On success with a single-spec product, it
 * shows the first SKU's current price under the submit button. On success with specs, it builds
 * one row per spec holding a clickable chip per value and then lets the fragment recompute chip
 * states. On any success it scrolls content into view. On failure it shows a network error view
 * whose retry runs ModifyPriceInitAction again.
 */
package app.goods.edit

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.config.AppContext
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import app.util.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

class ModifyPriceDataObserver(private val fragment: ModifyPriceFragment) : Observer<Any> {

    override fun onChanged(it: Any) {
        // Smart-casts the value for the rest of the method; anything that is not a UiModel throws
        // here.
        it as UiModel<*>

        if (it.isSuccess) {
            val res = it.data as NewGoodsSpecEntity?
            if (res != null) {
                if (fragment.viewModel.noSpec) {
                    val sku = res.goodsProducts.firstOrNull()
                    // With no products there is nothing to show, and submitText keeps its previous
                    // text and visibility.
                    if (sku != null) {
                        val priceText =
                            SpannableString(
                                AppUtils.newBuilderWith("当前价格 ")
                                    .append(sku.currencySymbol)
                                    .append(sku.price)
                                    .toString()
                            )
                        // The span covers only the trailing symbol and price. For example, the
                        // prefix "当前价格 " has 5 chars, symbol "¥" has 1 and price "12.50" has 5,
                        // giving a length of 11. Then start = 11 - 1 - 5 = 5 and end = 11, so
                        // exactly "¥12.50" is styled.
                        val start = priceText.length - sku.currencySymbol.length - sku.price.length
                        val end = priceText.length
                        priceText.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    AppContext.context,
                                    R.color.color555
                                )
                            ),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Bold uses the same range; with EXCLUSIVE_EXCLUSIVE, text inserted at
                        // either edge later is not absorbed into either span.
                        priceText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        fragment.binding.submitText.text = priceText
                        fragment.binding.submitText.visibility = View.VISIBLE
                    }
                } else {
                    // index is the spec's position and i, below, the value's position within it;
                    // both go to SpecValueClickListener so a tap knows which spec and value it
                    // hit.
                    for ((index, spec) in res.goodsSpecs.withIndex()) {
                        // Inflated with a null root, so the row is attached later by addView with
                        // the container's default layout params.
                        val spv = View.inflate(
                            fragment.activity,
                            R.layout.item_goods_spec, null
                        )
                        spv.findViewById<TextView>(R.id.spec_name).text = spec.specName
                        val flexLayout = spv.findViewById<FlexboxLayout>(R.id.value_container)
                        for ((i, value) in spec.goodsSpecItems.withIndex()) {
                            val checkedText = CheckedTextView(fragment.activity)
                            // Chip padding of 18 horizontally and 6 vertically is converted to
                            // pixels through AppUtils.dipToPixels and truncated to Int.
                            checkedText.setPaddingRelative(
                                AppUtils.dipToPixels(1, 18f).toInt(),
                                AppUtils.dipToPixels(1, 6f).toInt(),
                                AppUtils.dipToPixels(1, 18f).toInt(),
                                AppUtils.dipToPixels(1, 6f).toInt()
                            )
                            // A color state list is used rather than one colour, so the text
                            // colour can follow the chip's view state.
                            checkedText.setTextColor(
                                ContextCompat.getColorStateList(
                                    checkedText.context,
                                    R.color.color_spec_bg
                                )
                            )
                            checkedText.setBackgroundResource(R.drawable.bg_spec)
                            checkedText.text = value.specValue
                            checkedText.setOnClickListener(
                                SpecValueClickListener(
                                    checkedText,
                                    fragment,
                                    index,
                                    i,
                                    value
                                )
                            )
                            val params = FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.marginStart = AppUtils.dipToPixels(1, 10f).toInt()
                            val dp = 10f
                            // 10 dp is converted with the display density and truncated; at
                            // density 2.625 this gives 26.25, stored as 26 px.
                            params.bottomMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dp,
                                AppContext.context.resources.displayMetrics
                            )
                                .toInt()
                            flexLayout.addView(checkedText, params)
                        }


                        fragment.binding.listContainer.addView(spv)
                    }
                    // Called only after every spec row and chip has been added, so state refresh
                    // sees the full set of chips.
                    fragment.refreshSpecStates()
                }
            }
            // Runs for every success, including a null payload.
            CoroutineUtils.scrollIntoView(fragment.binding.scrollView)
        } else {
            // The message says the network is weak and the button says to tap and retry; retrying
            // re-runs the screen's init action.
            CoroutineUtils.showErrorView(
                fragment.binding.scrollView,
                R.drawable.bg_error_network,
                "网络有点不给力啊",
                ContextCompat.getColor(AppContext.context, R.color.primaryColor),
                "点我重试",
                ModifyPriceInitAction(fragment)
            )
        }
    }

}
