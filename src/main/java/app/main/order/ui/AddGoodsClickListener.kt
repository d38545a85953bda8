package app.main.order.ui

import android.view.View
import app.combine.AnalyticsTracker
import app.navigation.navigateSafely
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class AddGoodsClickListener(private val fragment: MainFragment) : View.OnClickListener {
    //添加商品
    override fun onClick(v: View?) {
        // When navController is null nothing navigates, but the click is still tracked.
        fragment.navController?.navigateSafely(ActionHomePageFragmentToGoodsEditFragment(null))
        AnalyticsTracker.trackBottomButtonClick(
            DataBusinessType.ADD_GOODS.value,
            "添加商品",
            fragment.isStatEnabled()
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
