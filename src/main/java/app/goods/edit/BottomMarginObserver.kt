/*
 * Observes a height value and writes it, in pixels, as the bottom margin of the fragment's scroll
 * view.
 */
package app.goods.edit

import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.binding.ProfileBinding
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

/**
 * 根据传入的高度设置 ScrollView 的底部 margin。
 *
 * @property fragment 关联的 ModifyPriceFragment 实例
 */
class BottomMarginObserver(private val fragment: ModifyPriceFragment): Observer<Int> {

    override fun onChanged(height: Int) {
        val binding = (fragment.binding as ProfileBinding).scrollView
        (binding.layoutParams as ViewGroup.MarginLayoutParams).run {
            bottomMargin = height
            // Reassigning the params triggers a relayout so the new margin shows.
            binding.layoutParams = this
        }
    }
}
