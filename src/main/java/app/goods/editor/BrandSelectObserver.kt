package app.goods.editor

import androidx.lifecycle.Observer
import app.databinding.BrandSelectBinding
import base.ext.KtExtensions
import base.vm.UiResult
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment

class BrandSelectObserver(private val fragment: BrandSelectFragment) : Observer<UiResult<*>> {

    override fun onChanged(result: UiResult<*>) {
        // Only a successful result with a payload fills the list. A failure or an empty payload
        // leaves the letter bar and list as they were.
        if (result.isSuccess() && result.payload() != null) {
            fragment.setLetterBarVisible(true)
            val binding = fragment.binding!!
            val recyclerView = (binding as BrandSelectBinding).recyclerView
            KtExtensions.setupList(recyclerView)
            // The adapter is filled from BrandListHolder.items, not from the payload.
            fragment.adapter.r(BrandListHolder.items)
        }
    }

}
