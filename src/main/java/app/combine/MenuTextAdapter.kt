/*
 * Binds a list of menu strings, drawing the row at selectedIndex as selected with bold accent
 * text, a check icon and a tinted background.
 */
package app.combine

import android.graphics.Typeface
import android.widget.TextView
import app.base.adapter.ThrottledClickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R

class MenuTextAdapter(
    var selectedIndex: Int,
    data: MutableList<String>
) : ThrottledClickAdapter<String, BaseViewHolder>(R.layout.item_text_menu, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvText, item)
        // Both branches set color, icon, typeface and background, because recycled holders would
        // otherwise keep the previous row's look.
        if (selectedIndex == holder.adapterPosition) {
            // 选种
            holder
                .setTextColorRes(R.id.tvText, R.color.price_color)
                .setVisible(R.id.ivCheck, true)
                .getView<TextView>(R.id.tvText)
                .typeface = Typeface.DEFAULT_BOLD
            holder.itemView.setBackgroundResource(R.color.cart_background_color)
        } else {
            // 没选中
            holder
                .setTextColorRes(R.id.tvText, R.color.description_color)
                .setVisible(R.id.ivCheck, false)
                .getView<TextView>(R.id.tvText)
                .typeface = Typeface.DEFAULT
            holder.itemView.setBackgroundResource(R.color.white)
        }
    }
}
