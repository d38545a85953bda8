/*
 * Hides the express view's company list whenever the scroll view moves, except while
 * pendingRefresh marks a scroll made by the code itself.
 */
package app.ui.express

import androidx.core.widget.NestedScrollView

import com.ixsalio.android.supplier.widget.express.OrderExpressView

class ScrollChangeListener(private val expressView: OrderExpressView) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!expressView.pendingRefresh) {
            expressView.hideCompanyList()
        }
    }
}
