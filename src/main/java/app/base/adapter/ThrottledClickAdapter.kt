/*
 * Ignores any item click that comes within clickInterval milliseconds of the last accepted click,
 * so a fast double tap runs the base adapter's click handling only once.
 */
package app.base.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ThrottledClickAdapter<T, K : BaseViewHolder>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, K>(layoutResId, data) {

    private var lastClickTime: Long = 0
    open val clickInterval = 500L // 默认 500ms

    override fun setOnItemClick(view: View, position: Int) {
        val now = System.currentTimeMillis()
        // The check is strictly greater, so with the 500 ms default a click at exactly 500 ms is
        // dropped. Rejected clicks leave lastClickTime unchanged, and one timestamp covers every
        // item.
        if (now - lastClickTime > clickInterval) {
            lastClickTime = now
            super.setOnItemClick(view, position)
        }
    }
}
