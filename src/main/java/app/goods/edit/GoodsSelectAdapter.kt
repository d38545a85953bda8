/*
 * Binds GoodsListEntity rows into item_my_goods for a selectable goods list with load-more
 * support. Each row shows status, name, price, a sales/stock/frozen-stock line, a checkbox image
 * chosen from the item's checked flag, a status badge tinted by statusLabel, and a thumbnail.
 * convert only reads checked and never changes it, so whatever toggles selection must update the
 * item and rebind the row.
 */
package app.goods.edit

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import app.image.glide.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity

class GoodsSelectAdapter :
    ThrottledClickAdapter<GoodsListEntity, BaseViewHolder>(R.layout.item_my_goods, arrayListOf()), LoadMoreModule {
    override val clickInterval = 0L

    override fun convert(holder: BaseViewHolder, item: GoodsListEntity) {
        val goods = item as GoodsListEntity
        holder.setText(R.id.statusTV, goods.statusStr)
            .setText(R.id.nameTV, goods.name)
            .setText(R.id.priceTV, goods.priceStr)
            .setText(
                R.id.salesTV, "销量:${goods.saleCount}    库存:${goods.storeCount}    冻结库存:${goods.freezeCount}"
            )
            .setImageResource(
                R.id.selectIV, if (goods.checked) {
                    R.drawable.checkbox_check_selector
                } else {
                    R.drawable.checkbox_uncheck_selector
                }
            )
        val statusTV = holder.getView<TextView>(R.id.statusTV)
        // Every branch assigns a tint, including the gray fallback for empty or unknown labels, so
        // recycled rows never keep an old tint. Example: statusLabel "2" uses R.color.status2, and
        // "4" falls through to gray.
        when (goods.statusLabel) {
            //出售中
            "1" -> statusTV.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.status1))
            //仓库中
            "2" -> statusTV.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.status2))
            //已售完
            "3" -> statusTV.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.status3))
            else -> statusTV.backgroundTintList =
                ColorStateList.valueOf(Color.GRAY)
        }
        // The thumbnail goes through the app's Glide-based loadImage extension with firstImageUrl,
        // and ic_placeholder is passed as the placeholder.
        holder.getView<ImageView>(R.id.goodsIconIV).loadImage(
            goods.firstImageUrl,
            75f,
            75f,
            R.drawable.ic_placeholder
        )
    }
}
