/*
 * Binds order list rows of three kinds, info, goods and operate entries, and convert picks the
 * binding by the entry's subtype. The operate row's upload button is registered as a child click
 * view, so its taps reach the adapter's child click listener instead of the row listener.
 * LoadMoreModule adds load-more paging to the list.
 */
package app.order.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import app.base.adapter.ThrottledClickListAdapter
import app.core.DateFormats
import app.image.glide.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import android.widget.ImageView

class OrderListAdapter : ThrottledClickListAdapter<OrderEntity, BaseViewHolder>(ArrayList()), LoadMoreModule {
    init {
        // convert looks up view ids from these layouts, so each entry must be shown with the
        // layout that its subtype binds.
        addItemType(0, R.layout.item_order_info)
        addItemType(1, R.layout.item_order_goods)
        addItemType(2, R.layout.item_order_operate)
        // Makes btnUploadNumber deliver clicks to the adapter's child click listener.
        addChildClickViewIds(R.id.btnUploadNumber)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: OrderEntity) {
        when (item) {
            is OrderEntity.InfoEntity -> {
                // createTime is converted to milliseconds before formatting. Any status code not
                // listed gets the black colour.
                baseViewHolder.setText(R.id.tvOrderTime, DateFormats.formatDateTime(DateFormats.toMillis(item.createTime)))
                    .setText(R.id.tvOrderStatus, item.orderStatusString)
                    .setTextColorRes(
                        R.id.tvOrderStatus, when (item.orderStatus) {
                            "0" -> R.color.order_status_blue
                            "20" -> R.color.order_status_yellow
                            "30" -> R.color.order_status_red
                            else -> R.color.order_status_black
                        }
                    )
            }
            is OrderEntity.GoodsEntity -> {
                // Requested at 75 by 75 dp, showing the grey logo placeholder until the image
                // loads.
                baseViewHolder.getView<ImageView>(R.id.iv).loadImage(
                    url = item.image,
                    widthDp = 75f,
                    heightDp = 75f,
                    placeholder = R.drawable.ic_logo_grey
                )
                // The count gets an x prefix, so num 3 reads "x3". The price and refund status use
                // preformatted strings.
                baseViewHolder.setText(R.id.tv_list_item_order_title, item.name)
                    .setText(R.id.tv_list_item_order_description, item.specDesc)
                    .setText(R.id.tv_list_item_order_count, "x${item.num}")
                    .setText(R.id.tv_list_item_order_price, item.priceStr)
                    .setText(R.id.tv_list_item_order_status, item.refundStatusStr)
            }
            is OrderEntity.OperateEntity -> {
                baseViewHolder.setText(
                    R.id.tvBrief,
                    "共${item.goodsCount}件商品  合计：${item.supplierAmountStr}"
                )
                // Rows are recycled and every listed status sets the button's visibility; any
                // other status hides the button.
                when (item.orderStatus) {
                    "0", "40" -> {
                        baseViewHolder.setGone(R.id.btnUploadNumber, true)
                    }
                    "20" -> {
                        // The label is set together with visibility, so a recycled row never keeps
                        // the label from the other status.
                        baseViewHolder.setText(R.id.btnUploadNumber, "上传运单号")
                            .setGone(R.id.btnUploadNumber, false)
                    }
                    "30" -> {
                        baseViewHolder.setText(R.id.btnUploadNumber, "修改运单号")
                            .setGone(R.id.btnUploadNumber, false)
                    }
                    else -> {
                        baseViewHolder.setGone(R.id.btnUploadNumber, true)
                    }
                }
            }
        }
    }
}
