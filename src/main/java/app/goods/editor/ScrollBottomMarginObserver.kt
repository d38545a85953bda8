/*
 * Sets the edit screen's scroll view bottom margin to each emitted value, with no base offset
 * added.
 */
package app.goods.editor

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ScrollBottomMarginObserver(private val fragment: EditGoodsFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.apply {
            binding.scrollView.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = value
                // Reassigning the params triggers requestLayout. Changing the existing object
                // alone would not re-lay out the view.
                setLayoutParams(layoutParams)
            }
        }
    }
}
