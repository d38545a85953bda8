/*
 * Applies the same click throttle to multi-type list adapters: an item click within clickInterval
 * milliseconds of the last accepted one is dropped before it reaches MultiTypeAdapter.
 */
package app.base.adapter

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.adapter.MultiTypeAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ThrottledClickListAdapter<T : MultiItemEntity, K : BaseViewHolder>(list: MutableList<T>?) :
    MultiTypeAdapter<T, K>(list) {

    private var lastClickTime: Long = 0
    /**
     * Unlike the single-type adapter, this is a mutable var, so callers can change the interval at
     * runtime without subclassing.
     */
    var clickInterval = 500L // 默认 500ms

    override fun setOnItemClick(view: View, position: Int) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > clickInterval) {
            lastClickTime = now
            super.setOnItemClick(view, position)
        }
    }
}
