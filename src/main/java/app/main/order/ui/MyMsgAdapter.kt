/*
 * Binds message entries to rows of a load-more list that starts empty; each row shows a 75dp
 * thumbnail with a default placeholder and labeled order fields.
 */
package app.main.order.ui

import android.widget.ImageView
import app.base.adapter.ThrottledClickAdapter
import app.image.glide.loadImage
import app.util.AppUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity

class MyMsgAdapter : ThrottledClickAdapter<MyMsgEntity, BaseViewHolder>(
    R.layout.item_order_my_msg,
    mutableListOf()
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyMsgEntity) {
        holder.getView<ImageView>(R.id.ivThumb).loadImage(
            item.thumb,
            widthDp = 75f,
            heightDp = 75f,
            placeholder = R.mipmap.ic_default_thumb
        )
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTag, item.goodsName)
            .setText(R.id.tvReceiver, "收货人：${item.receiverName}")
            .setText(R.id.tvSku, "规格：${item.specStr}")
            .setText(R.id.tvSalePrice, "金额：${item.amountStr}")
            .setText(R.id.tvNum, AppUtils.newBuilderWith("数量：").append(item.num).append('件').toString())
            .setGone(R.id.ivBadge, item.readStatus)
            .setGone(R.id.tvSku, item.specStr.isEmpty())
    }
}
