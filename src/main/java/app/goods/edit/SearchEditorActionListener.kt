/*
 * Handles the search box's keyboard action: only the search key starts a search through the
 * fragment, and only then is the action consumed.
 */
package app.goods.edit

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

/**
 * The keyboard's search key runs the search with the typed keyword.
 */
class SearchEditorActionListener(private val fragment: SearchGoodsFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchGoods()
            return true
        }
        // False lets the text view handle any other action itself.
        return false
    }
}
