package app.goods.editor

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment
import com.ixsalio.android.supplier.widget.LetterIndexView

/**
 * A touched letter of the A to Z index scrolls the brand list to the first brand under it; index
 * is that brand's position in BrandListViewModel.initialList.
 */
class BrandLetterTouchListener(private val fragment: BrandSelectFragment) : LetterIndexView.OnTouchLetterListener {
    override fun onLetterSelected(letter: String, index: Int) {
        (fragment.binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    override fun onTouchReleased() {}
}
