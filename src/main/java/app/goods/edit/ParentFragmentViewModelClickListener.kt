package app.goods.edit

import android.view.View

/**
 * Tap on the goods list's empty or error view: reloads the tab and the counts on the parent
 * fragment's view model, as a pull to refresh does.
 */
class ParentFragmentViewModelClickListener(private val fragment: GoodsListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.refreshTab()
    }
}
