/*
 * Binds each SkuEntity to an item_goods_price row. The row text is the SKU's spec combination name
 * followed by its current price, with only the price part coloured and bolded. Both spans are
 * created once per adapter and reused for every row.
 */
package app.goods.edit

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.SkuEntity

class SkuPriceAdapter : ThrottledClickAdapter<SkuEntity, BaseViewHolder>(R.layout.item_goods_price, ArrayList()) {

    /**
     * A single span instance shared by every bound row; each row's SpannableString holds its own
     * reference to it.
     */
    val priceColorSpan = ForegroundColorSpan(
        ContextCompat.getColor(
            AppContext.context,
            R.color.color555
        )
    )

    val boldSpan = StyleSpan(Typeface.BOLD)

    override fun convert(holder: BaseViewHolder, item: SkuEntity) {
        val sku = item as SkuEntity
        val name = SpannableString("${sku.specCombinationName}，当前价格 ${sku.currencySymbol}${sku.price}")
        // Highlight only the trailing currency symbol and price
        val start = name.length - sku.currencySymbol.length - sku.price.length
        val end = name.length
        name.setSpan(priceColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        name.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.sku_name, name)
    }

}
