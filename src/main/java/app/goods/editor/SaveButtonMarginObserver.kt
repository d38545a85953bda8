/*
 * Keeps the count text above a changing offset by setting its bottom margin to a base margin plus
 * each value that is emitted.
 */
package app.goods.editor

import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.binding.ExpressScreenBinding
import app.util.AppUtils
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment

class SaveButtonMarginObserver(private val fragment: EditGoodsSpecFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val binding = fragment.binding as ExpressScreenBinding
        val layoutParams = binding.countText.layoutParams as ViewGroup.MarginLayoutParams
        // The base comes from AppUtils.dipToPixels(1, 12). An emitted 300 gives that base plus 300
        // pixels.
        layoutParams.bottomMargin = AppUtils.dipToPixels(1, 12).toInt() + value
        // Assigning the params back triggers a new layout, so the margin takes effect.
        binding.countText.layoutParams = layoutParams
    }
}
