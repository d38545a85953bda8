/*
 * Handles a tap on a country row in the selection fragment: it writes the row's code into the
 * goods view model's category and the row's name into its weight. It then pops the back stack and
 * logs a search event only when the search box holds text.
 */
package app.goods.editor

import android.view.View
import app.analytics.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class CountryItemClickListener(private val fragment: CountrySelectFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val country = fragment.countryAdapter.data[position]
        fragment.goodsViewModel.apply {
            category = country.code
        }
        // postValue delivers the name on the main thread later, so observers see it after this
        // click handler returns.
        fragment.goodsViewModel.weight.postValue(country.name)
        fragment.navController?.popBackStack()

        val keyword = fragment.binding.searchInput.text
        // Empty or blank input skips tracking, so list taps without a search are not logged.
        if (!keyword.isNullOrBlank()) {
            Tracker.trackEvent(
                "SearchButtonClick",
                "business" to DataBusinessType.ADD_GOODS.value,
                "search_channel" to "添加商品原产国页",
                "search_method" to "列表搜索",
                "search_keyword" to keyword.toString()
            )
        }
    }
}
