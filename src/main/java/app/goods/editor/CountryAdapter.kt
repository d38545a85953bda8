/*
 * Binds origin countries to plain TextView rows built in code rather than from a layout:
 * onCreateDefViewHolder creates each row, and convert only sets the country name on it.
 */
package app.goods.editor

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.adapter.ThrottledClickAdapter
import app.config.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.CountryListEntity

/**
 * The origin country list: one 50dp row per country, built in code like the brand rows.
 */
class CountryAdapter : ThrottledClickAdapter<CountryListEntity.CountryEntity, BaseViewHolder>(0, ArrayList()) {
    /**
     * The cast holds because every holder here wraps the TextView created in
     * onCreateDefViewHolder.
     */
    override fun convert(holder: BaseViewHolder, item: CountryListEntity.CountryEntity) {
        (holder.itemView as TextView).text = item.name
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 15dp of horizontal padding, converted with the system display metrics rather than the
        // parent's context.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt()
        return BaseViewHolder(TextView(context).apply {
            // Full width with a fixed 50dp row height, converted the same way.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt()
            )
            gravity = Gravity.CENTER_VERTICAL
            // The plain textSize setter takes sp units, so the text is 15sp.
            textSize = 15f
            setTextColor(ContextCompat.getColor(AppContext.context, R.color.text_primary))
            setPaddingRelative(padding, 0, padding, 0)
        })
    }
}
