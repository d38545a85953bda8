/*
 * When the keyboard's search action fires, runs the fragment's search and, only if the keyword is
 * not blank, records a SearchButtonClick event carrying that keyword.
 */
package app.order.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.analytics.Tracker
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

class SearchEditorActionListener(private val fragment: SearchOrderFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search()
            if (fragment.viewModel.keyword.value.isNotBlank()) {
                Tracker.trackEvent(
                    "SearchButtonClick",
                    "business" to fragment.initContent(),
                    "search_channel" to "订单列表页",
                    "search_method" to "输入搜索",
                    "search_keyword" to fragment.viewModel.keyword.value
                )
            }
        }
        // Returning true consumes every editor action, not only search, so the default handling
        // for other actions never runs.
        return true
    }

}
