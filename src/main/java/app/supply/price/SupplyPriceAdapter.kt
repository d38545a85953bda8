/*
 * Binds supply price entries to list rows. Each row shows the code, name, new price with its
 * currency symbol, spec, start date, effect and status text. The status then picks a tint and
 * decides which of the edit and ignore buttons show. Both buttons are registered as child click
 * views so the host can handle taps on them. A status other than "0", "10", "20" or "30" sets
 * neither the tint nor the button visibility.
 */
package app.supply.price

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import app.core.DateFormats
import app.image.glide.loadImage
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.SupplyPriceEntity
import java.util.Date

/**
 * The adapter starts with an empty ArrayList, and LoadMoreModule adds the library's load-more
 * support for paged lists.
 */
class SupplyPriceAdapter : ThrottledClickAdapter<SupplyPriceEntity, BaseViewHolder>(R.layout.adapter_supply_price, ArrayList()), LoadMoreModule {

    init {
        // Without these registrations, child click listeners set on this adapter would not receive
        // taps on the edit and ignore buttons.
        addChildClickViewIds(R.id.id_supply_price_edit)
        addChildClickViewIds(R.id.id_supply_price_ignore)
    }

    override fun convert(holder: BaseViewHolder, item: SupplyPriceEntity) {
        // changeTime goes through DateFormats.toMillis and timeDayFormat, the same format the
        // detail screen uses for its change date.
        holder.setText(R.id.id_supply_price_bn_text, "星河货品编号：${item.bn}")
            .setText(R.id.id_supply_price_charge_name, item.name)
            .setText(R.id.id_supply_price_after_text, "新供货价：${item.symbolAfter}${item.supplyPriceAfter}")
            .setText(R.id.id_supply_price_spec_value_text, "规格：${item.specInfoStr}")
            .setText(
                R.id.id_supply_price_effect_time_text,
                "变更起始日期：${DateFormats.timeDayFormat.format(
                    Date(
                        DateFormats.toMillis(item.changeTime)
                    )
                )}"
            )
            .setText(R.id.id_supply_price_effect_type_text, item.effectStr)
            .setText(R.id.id_supply_price_status_text, item.statusStr)
        // Hides the spec line when specInfoStr is empty, so no bare label appears.
        holder.setGone(R.id.id_supply_price_spec_value_text, item.specInfoStr.isEmpty())
        holder.getView<ImageView>(R.id.id_supply_price_image).loadImage(
            item.imageUrl, 75f, 75f,
            R.drawable.ic_image_placeholder, 0, false, false
        )
        // Status codes tint the background and decide which action buttons are visible
        when (item.status) {
            "10" -> {
                // Status "10" uses a green tint and green status text, with both edit and ignore
                // hidden.
                holder.getView<ImageView>(R.id.id_supply_price_image_bg).imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.colorGreenCB
                        )
                    )
                // In this adapter's setGone, true hides the view and false shows it.
                holder.setTextColorRes(R.id.id_supply_price_status_text, R.color.colorGreenCB)
                    .setGone(R.id.id_supply_price_edit, true)
                    .setGone(R.id.id_supply_price_ignore, true)
            }
            "20", "30" -> {
                // Statuses "20" and "30" are the same codes the detail loader checks when setting
                // rejected. They use red and show both buttons.
                holder.getView<ImageView>(R.id.id_supply_price_image_bg).imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.colorRedEE
                        )
                    )
                holder.setTextColorRes(R.id.id_supply_price_status_text, R.color.colorRedEE)
                    .setGone(R.id.id_supply_price_edit, false)
                    .setGone(R.id.id_supply_price_ignore, false)
            }
            "0" -> {
                // Status "0" uses a different red, hides edit and keeps ignore visible.
                holder.getView<ImageView>(R.id.id_supply_price_image_bg).imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            AppContext.context,
                            R.color.colorRed85
                        )
                    )
                holder.setTextColorRes(R.id.id_supply_price_status_text, R.color.colorRed85)
                    .setGone(R.id.id_supply_price_edit, true)
                    .setGone(R.id.id_supply_price_ignore, false)
            }
        }
    }

}
