/*
 * Toggles a spec in the price adapter on tap, allowing at most two to be checked at once, and
 * refreshes the selected-count label after every tap, even a rejected one.
 */
package app.goods.editor

import android.view.View
import android.widget.TextView
import app.core.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecItemClickListener(
	private val fragment: EditGoodsSpecFragment,
	private val countText: TextView
) : OnItemClickListener {
	override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		val spec = fragment.priceAdapter.data[position]
		if (spec.checked) {
			spec.checked = false
			adapter.notifyItemChanged(position)
		} else {
			// With two specs already checked, a third is refused with a toast and nothing changes.
			if (fragment.priceAdapter.data.filter { it.checked }.count() >= 2) {
				ToastUtils.showToast("最多选择两个规格")
			} else {
				spec.checked = true
				adapter.notifyItemChanged(position)
			}
		}
		// Recounted from the data each time, for example 已选1/2个规格 after checking one spec.
		countText.text = StringBuilder("已选")
			.append(fragment.priceAdapter.data.filter { it.checked }.count())
			.append("/2个规格")
			.toString()
	}
}
