/*
 * Binds express tracking rows into a list with three view types: a header with state, carrier and
 * a copyable tracking number, a state row, and step rows. Step rows are styled from their
 * neighbours in the adapter data, so how a step looks depends on its position, not only on its own
 * item. The copy icon in the header delegates to CopyTrackingNumberListener.
 */
package app.order.express.tracking

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickListAdapter
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.ExpressDetailEntity

class ExpressDetailAdapter : ThrottledClickListAdapter<ExpressDetailEntity, BaseViewHolder>(arrayListOf()) {

    init {
        // item types: 1 = company info, 2 = state, 3 = step
        addItemType(1, R.layout.item_order_experss_company_info)
        addItemType(2, R.layout.item_order_experss_detail_state)
        addItemType(3, R.layout.item_order_experss_detail_step)
    }

    override fun convert(holder: BaseViewHolder, item: ExpressDetailEntity) {
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.logistics_state, "物流状态：${item.trackingState}")
                    .setText(R.id.logistics_company, "物流公司：${item.companyName}")
                    .setText(R.id.tracking_number, item.trackingNumber)
                    .getView<ImageView>(R.id.action_copy_tracking_number).apply {
                        // The copy icon is hidden when there is no tracking number, so an empty
                        // string is never copied from here.
                        visibility = if (item.trackingNumber.isNotEmpty()) View.VISIBLE else View.GONE
                        // A new listener is attached on each bind, so it always holds the item
                        // currently bound to this holder.
                        setOnClickListener(CopyTrackingNumberListener(item))
                    }
            }

            3 -> {

                // The row just above decides the style: a step that follows a non-step row is the
                // current one (accent icon, primary text, top line), later steps are muted. For
                // rows [1,2,3,3,3], position 2 is highlighted and positions 3 and 4 get the hint
                // tint.
                val previousData = data[holder.adapterPosition - 1]
                if (3 != previousData.itemType) {
                    holder.setVisible(R.id.action_fff, false).setVisible(R.id.top_line, true)
                    holder.getView<ImageView>(R.id.order_state_icon)
                        .imageTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.colorAccent))
                    holder.setTextColorRes(R.id.state_desc, R.color.colorTextPrimary)
                } else {
                    holder.setVisible(R.id.action_fff, true).setVisible(R.id.top_line, false)
                    holder.getView<ImageView>(R.id.order_state_icon)
                        .imageTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.colorTextHint))
                    holder.setTextColorRes(R.id.state_desc, R.color.colorTextSecondary)
                }
                // The row below decides the background: a step followed by another step gets the
                // transparent background and bottom line, while the last step of a run or of the
                // list gets the gradient. With [1,2,3,3], position 3 has next index 4, equal to
                // the size, so it takes the last branch.
                val nextDataIndex = holder.adapterPosition + 1
                if (nextDataIndex < data.size) {
                    val nextData = data[nextDataIndex]
                    if (3 == nextData.itemType) {
                        holder.itemView.setBackgroundResource(R.color.bgTransparent15)
                        holder.setVisible(R.id.action_bottom_line, true)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.bg_btn_gradient_primary)
                        holder.setVisible(R.id.action_bottom_line, false)
                    }

                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_btn_gradient_primary)
                    holder.setVisible(R.id.action_bottom_line, false)
                }
                // Spaces in the time become line breaks, so a date and clock time stack on two
                // lines; a null time is passed on as null.
                holder.setText(R.id.action_time, item.time?.replace(" ", "\n"))
                    .setText(R.id.state_desc, item.context)
            }
        }
    }
}
