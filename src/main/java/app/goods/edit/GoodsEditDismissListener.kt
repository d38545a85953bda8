/*
 * When the attached popup is dismissed, animates the fragment's arrow icon to a 90-degree rotation
 * over 150 ms.
 */
package app.goods.edit

import android.widget.PopupWindow
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

class GoodsEditDismissListener(private val fragment: GoodsEditListFragment) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.binding.ivArrow.animate().rotation(90f).setDuration(150).start()
    }

}
