/*
 * Draws grouped section headers for a RecyclerView. titles holds one group title per adapter
 * position, and a new group starts wherever a title differs from the previous one. getItemOffsets
 * reserves headerHeight above each group's first item, onDraw paints the header band and title
 * into that gap, and onDrawOver paints a pinned header for the first visible item on top of the
 * items. All three do nothing when titles is empty or headerEnabled is false, and each indexes
 * titles by adapter position, so titles must be at least as long as the adapter's item count.
 */
package recycler.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContext
import app.util.AppUtils
import com.ixsalio.android.supplier.R

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    /**
     * Group title for each adapter position; consecutive equal titles form one group.
     */
    var titles = emptyList<String>()
    var headerHeight = AppUtils.dipToPixels(1, 50f).toInt()
    var headerEnabled = true
    var titlePaddingLeft = AppUtils.dipToPixels(1, 15f).toInt()
    val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(
            AppContext.context,
            R.color.colorTextTheme
        )
    }
    val textPaint = TextPaint().apply {
        isAntiAlias = true
        // Fixed opaque grey used for every header title.
        color = 0xff999999.toInt()
        // 15dp is converted to pixels and then truncated to a whole-pixel text size.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            AppContext.context.resources.displayMetrics
        ).toInt().toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (titles.isEmpty()) {
            return
        }
        if (!headerEnabled) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Only the first item of each group gets a top offset. With titles [A, A, B], positions 0
        // and 2 get headerHeight above them, and position 1 keeps outRect as passed in.
        if (position == 0 || titles[position] != titles[position - 1]) outRect.set(
            0,
            headerHeight,
            0,
            0
        )
        return
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (titles.isEmpty()) return
        if (!headerEnabled) {
            return
        }
        if (parent.childCount > 0) for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            var position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val titleView = titles[position]
            if (position == 0 || titles[position] != titles[position - 1]) {
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                // The band fills the reserved gap: it ends at the child's top edge minus its top
                // margin and reaches headerHeight above that.
                val bottom = child.top - layoutParams.topMargin
                val top = bottom - headerHeight
                val rect = intArrayOf(left, top, right, bottom)
                c.drawRect(
                    rect[0].toFloat(),
                    rect[1].toFloat(),
                    rect[2].toFloat(),
                    rect[3].toFloat(),
                    backgroundPaint
                )
                val tempLeft = rect[0] + titlePaddingLeft
                val tempTop = rect[1]

                val bounds = Rect()
                textPaint.getTextBounds(titleView, 0, titleView.length, bounds)
                // The baseline is the band top plus (headerHeight + text height) / 2 in integer
                // division. With headerHeight 150 and a bounds height of 40, the baseline sits
                // 95px down, which roughly centres the text.
                c.drawText(
                    titleView,
                    tempLeft.toFloat(),
                    (tempTop + ((headerHeight + bounds.height()) / 2)).toFloat(),
                    textPaint
                )
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (titles.isEmpty()) {
            return
        }
        if (!headerEnabled) {
            return
        }
        // The cast requires a LinearLayoutManager, and any other layout manager throws here.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val title = titles[position]
        // The view is null when no holder is bound for that position, and then the push-up is
        // skipped.
        val view = parent.findViewHolderForAdapterPosition(position)?.itemView
        val next = position + 1
        var isChange = false
        // Push the sticky header up while the next group's header scrolls in
        if (next < titles.size && titles[position] != titles[next] && view != null && view.bottom <= headerHeight) {
            // This save is matched by the restore at the end, and only when this branch runs.
            c.save()
            // The shift is how far the item's bottom sits above headerHeight. With headerHeight
            // 150, top -100 and height 200, the offset is -50, so the pinned header ends at y 100
            // and meets the incoming header.
            c.translate(0f, (view.height + view.top - headerHeight).toFloat())
            isChange = true
        }
        // The pinned band spans the padded width, from y 0 down to headerHeight, in the possibly
        // translated canvas.
        val rect = intArrayOf(
            parent.paddingLeft,
            0,
            (parent.width - parent.paddingRight),
            headerHeight
        )
        c.drawRect(
            rect[0].toFloat(),
            rect[1].toFloat(),
            rect[2].toFloat(),
            rect[3].toFloat(),
            backgroundPaint
        )
        val left = rect[0] + titlePaddingLeft
        val top = rect[1]

        val bounds = Rect()
        textPaint.getTextBounds(title, 0, title.length, bounds)
        c.drawText(
            title,
            left.toFloat(),
            (top + ((headerHeight + bounds.height()) / 2)).toFloat(),
            textPaint
        )
        // Undoes the translation so that later drawing on this canvas is not shifted.
        if (isChange) {
            c.restore()
        }
    }
}
