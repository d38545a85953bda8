/*
 * Click handler that sets the shared label holder to "3", restyles the options in the bound item
 * through updateOptionStyle, then tracks the click.
 */
package app.goods.editor

import android.view.View
import app.ui.binding.ItemDetailBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import kotlin.jvm.internal.Ref

class TempLabelClickListener(
    private val tempGoodsLabel: Ref.ObjectRef<String>,
    private val fragment: EditGoodsFragment,
    private val binding: ItemDetailBinding
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Because tempGoodsLabel is a shared Ref, any other code holding the same holder sees this
        // value after the click.
        tempGoodsLabel.element = "3"
        fragment.updateOptionStyle("3", binding)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
