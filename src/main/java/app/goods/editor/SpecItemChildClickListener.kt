/*
 * Handles taps inside a spec row: deleting the spec, or making it the single spec that has the
 * main image. The list keeps at most one spec with hasImage. After a delete, one spec always
 * carries hasImage unless the list is empty.
 */
package app.goods.editor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SpecItemChildClickListener(private val fragment: EditGoodsSpecFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The spec is read by position before the branch, so the delete branch removes the tapped
        // row.
        val spec = fragment.specAdapter.data[position]
        when (view.id) {
            R.id.iv_delete -> {
                fragment.specAdapter.data.remove(spec)
                var firstImageSpec = fragment.specAdapter.data.firstOrNull { it.hasImage }
                // For example, deleting image spec A from [A, B, C] makes B the image spec. An
                // emptied list gets no image spec.
                if (firstImageSpec == null) {
                    // 如果没有含主图的规格，就设置第一个为含主图规格
                    firstImageSpec = fragment.specAdapter.data.firstOrNull()
                    firstImageSpec?.hasImage = true
                }
                fragment.specAdapter.notifyDataSetChanged()

                // The SKU list and buttons are refreshed after the row change, because the set of
                // specs changed.
                fragment.refreshSkuList()
                fragment.updateButtonVisibility()
            }
            R.id.ckHasImage, R.id.tvHasImage -> {
                // Tapping the spec that already has the image does nothing, so it cannot be
                // cleared this way.
                if (!spec.hasImage) {
                    // 先设置所有规格都为不含主图
                    fragment.specAdapter.data.forEach { it.hasImage = false }
                    // 再设置当前规格也为含主图
                    spec.hasImage = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
