package app.goods.edit

import android.view.View
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

/**
 * "取消" on the search screen: leaves it. Taps within 500 ms of the last accepted one are dropped.
 */
class DebouncedClickListener(
    private val interval: Long,
    private val view: View,
    private val fragment: SearchGoodsFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval) {
            lastClickTime = now
            fragment.navController?.popBackStack()
        }
    }
}
