/*
 * Filters the fragment's countries as the user types, then updates the adapter, the action icon
 * and the empty-state layout to match the result.
 */
package app.goods.editor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixsalio.android.supplier.ui.goods.editor.CountrySelectFragment

class CountrySearchWatcher(private val fragment: CountrySelectFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or whitespace-only text becomes an empty keyword, which every name contains, so the
        // full list comes back.
        val keyword = s?.trim() ?: ""
        // The match is case-sensitive, e.g. keyword "an" keeps "Japan" but not "Angola".
        val filtered = fragment.viewModel.countries.filter { it.name.contains(keyword) }
        fragment.countryAdapter.setList(filtered.toMutableList())

        val binding = fragment.binding
        val index = keyword.isNotBlank()
        binding.actionIcon.visibility = if (index) View.VISIBLE else View.GONE

        val emptyBinding = fragment.binding
        val hasData = fragment.countryAdapter.data.isNotEmpty()
        // This reads the adapter after setList, so the empty layout shows exactly when nothing
        // matched.
        emptyBinding.rootLayout.visibility = if (hasData) View.GONE else View.VISIBLE
    }
}
