package app.supply.price

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContext

/**
 * Leaves [spaceDp] of empty space below each supply-price row, so the rows stand apart as cards.
 */
class SpaceItemDecoration(spaceDp: Float = 10f) : RecyclerView.ItemDecoration() {

    private val space = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, spaceDp, AppContext.context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, space)
    }
}
