/*
 * Sets the viewer indicator to the zero-based page plus one, over the item count minus the add
 * tile; for example, page 0 of 4 items shows 1/3.
 */
package app.goods.editor

import android.widget.TextView
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class PageIndicatorUpdater(private val fragment: EditGoodsFragment) : (Int) -> Unit {
    override fun invoke(page: Int) {
        (fragment.imageViewer.statusView?.getView() as? TextView)?.let { indicator ->

            indicator.text = "${page + 1}/${fragment.imageAdapter.items.size - 1}"

        }
    }
}
