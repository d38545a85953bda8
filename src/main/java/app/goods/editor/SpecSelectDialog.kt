/*
 * Fills the spec selection dialog. It shows how many default specs are checked against the fixed
 * text of 2 and sets up a wrapping flexbox list using the fragment's priceAdapter over
 * GoodsEditViewModel2.defaultSpecs. It then wires the item and confirm click listeners. The
 * adapter belongs to the fragment, and the spec list is reached through GoodsEditViewModel2 rather
 * than an instance, so both outlive a single opening of the dialog.
 */
package app.goods.editor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import app.ui.dialog2.ViewConverter
import app.util.AppUtils
import recycler.decoration.SpaceDecoration

class SpecSelectDialog(private val fragment: EditGoodsSpecFragment) : ViewConverter() {
    override fun convert(
        dialogView: View, dialog: DialogFragment
    ) {
        val tvSelected = dialogView.findViewById<TextView>(R.id.tv_selected)
        // With one checked spec, the text reads 已选1/2个规格; tvSelected is also passed to the item
        // listener.
        val selectedCount = GoodsEditViewModel2.defaultSpecs.count { it.checked }
        tvSelected.text = AppUtils.newBuilderWith("已选").append(selectedCount)
            .append("/2个规格").toString()
        val selectPriceAdapter = fragment.priceAdapter
        dialogView.findViewById<RecyclerView>(R.id.rv_spec_price).apply {
            itemAnimator = null
            // Uses the same converted 7.5 value on all four sides of each item.
            addItemDecoration(
                SpaceDecoration(
                    AppUtils.dipToPixels(1, 7.5f).toInt(),
                    AppUtils.dipToPixels(1, 7.5f).toInt(),
                    AppUtils.dipToPixels(1, 7.5f).toInt(),
                    AppUtils.dipToPixels(1, 7.5f).toInt()
                )
            )
            // ROW with WRAP lets the spec chips flow onto further lines.
            layoutManager = FlexboxLayoutManager(
                context, FlexDirection.ROW, FlexWrap.WRAP
            )
            adapter = selectPriceAdapter
        }
        // The list is set after the adapter is attached, so the chips appear through the adapter
        // already in place.
        selectPriceAdapter.setList(GoodsEditViewModel2.defaultSpecs)
        selectPriceAdapter.setOnItemClickListener(SpecItemClickListener(
            fragment, tvSelected
        ))
        // The confirm listener receives both the dialog and the fragment.
        dialogView.findViewById<View>(R.id.tv_confirm)
            .setOnClickListener(SpecConfirmClickListener(dialog, fragment))
    }
}
