/*
 * Handles a tap on one spec's add control by creating a value from a fresh random UUID string and
 * appending it to that spec's valueList. The adapter then adds a view for the value to the
 * flexbox.
 */
package app.goods.editor

import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.UUID

class AddSpecItemClickListener(private val item: EditableSpecEntity, private val adapter: SpecValueAdapter, private val flexBox: FlexboxLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        val value = EditableSpecEntity.EditableSpecValueEntity(UUID.randomUUID().toString())
        item.valueList.add(value)
        // The value is already in valueList when the adapter builds its view.
        adapter.addValueView(item, value, flexBox)

        // This hook is optional, and a null callback is skipped.
        adapter.onAddClick?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
