package app.core

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted after the HTTP log's list is refiltered: goes back to the first (newest) entry.
 */
class RecyclerScrollTask(private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(0)
    }
}
