/*
 * Click handler for a label option. It writes "1" into the shared label holder and restyles the
 * given item binding through the fragment, then reports the click to the analytics SDK.
 */
package app.goods.editor

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.ui.binding.ItemDetailBinding
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlin.jvm.internal.Ref

class LabelClickListener(
    private val tempGoodsLabel: Ref.ObjectRef<String>,
    private val fragment: EditGoodsFragment,
    private val labelItem: ItemDetailBinding
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            with(tempGoodsLabel) {
                // The ObjectRef is shared with whoever created this listener, so the new value is
                // visible to them after the click.
                element = "1"
                fragment.updateOptionStyle("1", labelItem)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
