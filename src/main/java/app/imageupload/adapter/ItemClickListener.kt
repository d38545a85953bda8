/*
 * Reports taps on a thumbnail through the adapter's onItemClick, resolving the row from the
 * image's parent view and logging the click for analytics.
 */
package app.imageupload.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ItemClickListener(private val adapter: ImageUploadAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val rv = adapter.recyclerView
        val position = rv?.getChildAdapterPosition(view.parent as View) ?: 0
        if (position >= 0) adapter.onItemClick?.invoke(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
