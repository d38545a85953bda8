/*
 * Toggles selection of every row: if any row is unchecked, all become checked, otherwise all are
 * cleared, then the list and the check-all icon refresh and the click is tracked.
 */
package com.ixsalio.android.supplier.ui.goods

import android.view.View
import android.widget.TextView
import app.analytics.Tracker

class CheckAllClickListener(
    clickInterval: Long,
    private val anchor: View,
    private val fragment: GoodsEditListFragment
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 500 ms
        if (currentTimeMillis - lastClickTime > 500L) {
            // Dropped clicks leave this unchanged: after a pass at 1000 ms, clicks at 1400 and
            // 1501 give gaps of 400 and 501, so only the second passes.
            lastClickTime = currentTimeMillis
            fragment.run {
                adapter.data.filter { !it.checked }.run {
                    if (this.isNotEmpty()) {
                        adapter.data.forEach {
                            it.checked = true
                        }
                    } else {
                        adapter.data.forEach {
                            it.checked = false
                        }
                    }
                    adapter.notifyDataSetChanged()
                    updateCheckAllIcon()
                }

                Tracker.trackButtonClick(initContent(), (anchor as? TextView)?.text, pageType2())
            }
        }
    }

}
