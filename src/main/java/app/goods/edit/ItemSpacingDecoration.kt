package app.goods.edit

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

/**
 * Spacing of the goods lists (tab list, batch list, search): 10dp under each card. The lists' own
 * 10dp top padding gives the gap above the first one.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    private val space = AppUtils.dipToPixels(1, 10f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, space)
    }
}
