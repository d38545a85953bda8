/*
 * On click, records a button event whose label depends on sellLoading being true, tagged with
 * pageType2(), then reports the click to the Sensors auto-track helper.
 */
package app.goods.editor

import android.view.View
import app.analytics.Tracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecToggleClickListener(private val fragment: EditGoodsFragment) :
        View.OnClickListener {

    override fun onClick(view: View) {
        Tracker.trackButtonClick(null, if (fragment.attributesViewModel.sellLoading.value == true)
            "开启规格" else "关闭规格", fragment.pageType2())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
