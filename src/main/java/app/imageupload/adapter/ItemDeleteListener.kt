/*
 * Removes the tapped row's entry, hands it to onItemRemoved, then lets updatePlaceholder restore
 * the add tile if counts fall below the limits.
 */
package app.imageupload.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ItemDeleteListener(private val adapter: ImageUploadAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val rv = adapter.recyclerView
        val position = rv?.getChildAdapterPosition(view.parent as View) ?: 0
        // A view no longer bound to a row only records the click and changes nothing.
        if (position < 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val item = adapter.items.removeAt(position)
        adapter.onItemRemoved?.invoke(item)
        adapter.notifyItemRemoved(position)
        adapter.updatePlaceholder()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
