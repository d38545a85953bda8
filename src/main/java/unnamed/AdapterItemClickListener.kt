package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * kind picks the branch: 0 calls the item click listener, 1 the item child click listener. Any other value does nothing, not even the click
 * tracking.
 */
class AdapterItemClickListener(private val kind: Int, private val adapter: BaseQuickAdapter<*, *>, private val viewHolder: BaseViewHolder): View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val position = viewHolder.adapterPosition
                // NO_POSITION means the holder is no longer bound to an item, so no position can
                // be passed on.
                if (position == RecyclerView.NO_POSITION) {
                    // Tracking runs on every exit path, so the click is recorded even when nothing
                    // is dispatched.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // Forward the click to the adapter's registered listener, if any
                adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
