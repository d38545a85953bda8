/*
 * Binds GoodsListEntity rows into item_goods_shelf for a shelf-management list with load-more
 * support. Besides the status, name, price, stock text and thumbnail, each row has three action
 * buttons registered as child-click views. The up/down button's label follows onShelves. The
 * status badge tinting matches GoodsSelectAdapter.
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

/**
 * Unlike GoodsSelectAdapter, clickInterval is not overridden here, so the base class value
 * applies.
 */
class GoodsShelfAdapter :
    ThrottledClickAdapter<GoodsListEntity, BaseViewHolder>(R.layout.item_goods_shelf, arrayListOf()),
    LoadMoreModule {

    init {
        // Clicks on these three views reach the child-click listener, not the item-click listener;
        // the ids are the ones the child-click listeners check.
        addChildClickViewIds(R.id.btnUpDown, R.id.btnPrice, R.id.btnStock)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListEntity) {
        val goods = item as GoodsListEntity
        holder.setText(R.id.statusTV, goods.statusStr)
            .setText(R.id.nameTV, goods.name)
            .setText(R.id.priceTV, goods.priceStr)
            .setText(
                R.id.salesTV, "销量:${goods.saleCount}    库存:${goods.storeCount}    冻结库存:${goods.freezeCount}"
            )
            .setText(
                R.id.btnUpDown, if (goods.onShelves) {
                    R.string.text_off_shelves
                } else {
                    R.string.text_shelves
                }
            )
        val statusTV = holder.getView<TextView>(R.id.statusTV)
        // Every branch, including the gray fallback, sets a tint, so a recycled row's previous
        // colour is always replaced. Example: "1" uses R.color.status1, and an empty label is
        // gray.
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
        // The thumbnail uses the same loadImage call and placeholder as GoodsSelectAdapter.
        holder.getView<ImageView>(R.id.goodsIconIV).loadImage(
            goods.firstImageUrl,
            75f,
            75f,
            R.drawable.ic_placeholder
        )
    }
}
