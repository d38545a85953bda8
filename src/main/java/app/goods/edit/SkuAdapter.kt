/*
 * Binds each SkuEntity to a single text row of its spec combination name, a current-stock label
 * and the stock count. Only the count is bold and orange.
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

/**
 * 商品 SKU 列表适配器。
 *
 * 每条 SKU 显示格式："规格组合名，当前库存 X"，库存数字加粗并着色。
 */
class SkuAdapter: ThrottledClickAdapter<SkuEntity, BaseViewHolder>(R.layout.item_spec, arrayListOf()) {

    /**
     * Both spans are built once and the same objects are attached to every row's text.
     */
    private val colorSpan: ForegroundColorSpan
    private val boldSpan: StyleSpan

    init {
        val color = ContextCompat.getColor(AppContext.context, R.color.orange)
        colorSpan = ForegroundColorSpan(color)
        boldSpan = StyleSpan(Typeface.BOLD)
    }

    override fun convert(holder: BaseViewHolder, item: SkuEntity) {
        val text = SpannableString("${item.specCombinationName}，当前库存 ${item.storeCount}")
        // The count is always the tail of the text. For name "Red" and count "12", the text has
        // 3+1+4+1+2 = 11 chars, so both spans cover 9 to 11.
        val startIndex = text.length - item.storeCount.length
        val endIndex = text.length
        // Exclusive bounds mean text inserted at either edge of the count is not styled.
        text.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_sku_item, text)
    }
}
