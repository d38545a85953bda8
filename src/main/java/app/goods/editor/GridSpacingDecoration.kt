package app.goods.editor

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContext

/**
 * Even spacing for the goods image grid: 2.5dp on every side of each cell, so neighbouring cells
 * sit 5dp apart.
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val space = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2.5f, AppContext.context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
