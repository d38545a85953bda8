/*
 * Removes one spec value from both the entity's list and the flexbox, then invokes the adapter's
 * add callback. Afterwards it syncs the fake image's visibility with hasImage and shows the add
 * item again.
 */
package app.goods.editor

import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.ixsalio.android.supplier.R

class SpecValueRemoveListener(
    private val specEntity: EditableSpecEntity,
    private val valueEntity: EditableSpecEntity.EditableSpecValueEntity,
    private val flexBox: FlexboxLayout, private val view: View?,
    private val owner: SpecValueAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        specEntity.valueList.remove(valueEntity)
        flexBox.removeView(view)
        owner.onAddClick?.invoke()
        flexBox.findViewById<View>(R.id.fake_image).visibility = if (specEntity.hasImage) View.VISIBLE else View.GONE
        // The add item is shown again while 100 or fewer children remain.
        if (flexBox.childCount <= 100) {
            flexBox.findViewById<View>(R.id.clAddItem).visibility = View.VISIBLE
        }
    }
}
