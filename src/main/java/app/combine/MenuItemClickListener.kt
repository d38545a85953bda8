package app.combine

import android.view.View
import app.popup.Popup

class MenuItemClickListener(
    private val onClickMenu: (View, Popup, PopMenuEntity) -> Unit,
    private val pop: Popup,
    private val menuText: List<PopMenuEntity>,
    private val index: Int
) : View.OnClickListener {
    /**
     * The callback gets the entry at index and runs before the popup is dismissed.
     */
    override fun onClick(v: View) {
        onClickMenu(v, pop, menuText[index])
        pop.dismiss()
    }
}
