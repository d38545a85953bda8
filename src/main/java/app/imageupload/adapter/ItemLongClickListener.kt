/*
 * Starts a drag for a long-pressed image, ignoring the add tile and videos so they cannot be
 * picked up and moved.
 */
package app.imageupload.adapter

import android.view.View

class ItemLongClickListener(private val adapter: ImageUploadAdapter) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val rv = adapter.recyclerView
        val position = rv?.getChildAdapterPosition(view.parent as View) ?: 0
        // Every path returns true, so the long press is always consumed and the normal click does
        // not also fire.
        if (position < 0) return true
        val imageUploadEntity = adapter.items[position]
        if (imageUploadEntity.isAddSymbol || imageUploadEntity.isVideo) {
            return true
        }
        val rv2 = adapter.recyclerView
        if (rv2 != null) {
            val viewHolder = rv2.getChildViewHolder(view.parent as View)
            if (viewHolder != null) {
                adapter.itemTouchHelper?.startDrag(viewHolder)
                return true
            }
        }
        return true
    }
}
