/*
 * Runs the fragment's search when the attached view is clicked; the clicked view itself is
 * ignored.
 */
package app.order.ui

import android.view.View
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

internal class SearchOrderClickListener(private val fragment: SearchOrderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.search()
    }
}
