/*
 * Reacts to a brand-list result: on success with non-null data it shows the letter bar, refreshes
 * the recycler view and refills the fragment's adapter.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.oss.upload.CoroutineUtils
import app.core.process.UiModel
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment

class BrandSelectObserver(private val fragment: BrandSelectFragment) : Observer<UiModel<*>> {

    override fun onChanged(result: UiModel<*>) {
        // A failed result or one with null data leaves the screen unchanged.
        if (result.isSuccess && result.takeData() != null) {
            fragment.setLetterBarVisible(true)
            val binding = fragment.binding
            val recyclerView = binding.recyclerView
            CoroutineUtils.refreshRecyclerView(recyclerView)
            // The adapter is filled from BrandListViewModel.brandList, not from the payload.
            fragment.adapter.setList(BrandListViewModel.brandList)
        }
    }

}
