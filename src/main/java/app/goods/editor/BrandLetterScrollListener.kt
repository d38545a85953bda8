package app.goods.editor

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment

/**
 * Scrolling the brand list marks the initial of the first visible brand on the A to Z index.
 */
class BrandLetterScrollListener(private val fragment: BrandSelectFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val brand = fragment.adapter.data.getOrNull(position) ?: return
        fragment.binding.letterIndex.setLetterIndex(brand.initial)
    }
}
