/*
 * Scrolls the express view to the target's parent top plus its grandparent top. It raises
 * pendingRefresh during the scroll so the scroll listener keeps the company list open.
 */
package app.ui.express

import android.view.View

import com.ixsalio.android.supplier.widget.express.OrderExpressView

class ScrollToChildRunnable(
    private val expressView: OrderExpressView,
    private val target: View
) : Runnable {

    override fun run() {
        expressView.pendingRefresh = true
        expressView.scrollView.scrollTo(
            expressView.scrollX,
            (target.parent as View).top +
                    (target.parent.parent as View).top)
        expressView.pendingRefresh = false
    }
}
