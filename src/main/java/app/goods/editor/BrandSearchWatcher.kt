/*
 * Filters the brand list on each text change and updates the fragment's list, section headers,
 * letter bar, clear icon and empty view to match.
 */
package app.goods.editor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment

class BrandSearchWatcher(private val fragment: BrandSelectFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Input of only spaces trims to empty, and an empty key matches every name, so the full
        // list comes back.
        val key = s?.trim() ?: ""
        fragment.itemDecoration.headerEnabled = key.isEmpty()
        fragment.setLetterBarVisible(key.isEmpty())
        fragment.adapter.setList(
            BrandListViewModel.brandList.filter { it.name.contains(key) }
                .toMutableList()
        )
        fragment.binding.actionIcon.visibility =
            if (key.isNotBlank()) View.VISIBLE else View.GONE
        // Read after setList, so it reflects the new results.
        fragment.binding.rootLayout.visibility =
            if (fragment.adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
