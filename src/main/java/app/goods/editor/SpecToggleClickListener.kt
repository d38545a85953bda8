package app.goods.editor

import android.view.View
import app.combine.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class SpecToggleClickListener(private val fragment: EditGoodsFragment) :
        View.OnClickListener {

    override fun onClick(view: View) {
        // The label comes from the current sellLoading value. True logs 开启规格; false or null logs
        // 关闭规格.
        AnalyticsTracker.trackClick(null, if (fragment.graphVM.sellLoading.value == true)
            "开启规格" else "关闭规格", fragment.pageName)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
