package app.goods.editor

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment

class CountryListObserver(private val fragment: CountrySelectFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val model = t as UiModel<*>
        // The data is only checked for null. The list shown comes from countryViewModel.countries.
        if (model.isSuccess && model.takeData<Any>() != null) {
            CoroutineUtils.refreshRecyclerView(fragment.binding.rvList)
            fragment.countryAdapter.setNewData(fragment.countryViewModel.countries)
        }
    }

}
