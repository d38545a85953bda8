/*
 * Applies the text typed in the search box as the FilterState keyword, shows it in the label,
 * reloads the adapter with FilterState.filterEntries(), and posts a scroll task for the list.
 */
package app.core

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 筛选点击监听器，处理筛选操作
 */
class FilterClickListener(
    private val searchInput: EditText, private val filterLabel: TextView,
    private val adapter: FilterState.NetInfoAdapter, private val recyclerView: RecyclerView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Leading and trailing spaces are dropped, so input made only of spaces stores an empty
        // keyword.
        FilterState.filterKeyword = searchInput.text.toString().trim()
        filterLabel.text = "筛选内容：" + FilterState.filterKeyword
        this.adapter.setList(FilterState.filterEntries())
        recyclerView.post(RecyclerScrollTask(recyclerView))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
