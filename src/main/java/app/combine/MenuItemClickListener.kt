package app.combine

import android.view.View
import app.popup.d

class MenuItemClickListener(
    private val onClickMenu: (View, d, Any) -> Unit,
    private val pop: d,
    private val menuText: List<Any>,
    private val index: Int
) : View.OnClickListener {
    /**
     * The callback gets the entry at index and runs before pop.d() is called.
     */
    override fun onClick(v: View) {
        onClickMenu(v, pop, menuText[index])
        pop.d()
    }
}
