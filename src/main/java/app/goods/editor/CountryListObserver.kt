/*
 * Refreshes the country list only when the result succeeds with non-null data. The adapter is then
 * filled from the view model's countries field, not from the result's data.
 */
package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment

class CountryListObserver(private val fragment: CountrySelectFragment) : Observer<UiModel<Any?>> {
    override fun onChanged(t: UiModel<Any?>) {
        val model = t as UiModel<*>
        if (model.isSuccess && model.takeData() != null) {
            CoroutineUtils.refreshRecyclerView(fragment.binding.recyclerView)
            fragment.countryAdapter.setList(fragment.countryViewModel.countries)
        }
    }

}
