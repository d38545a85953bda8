/*
 * Handles the add-goods button: it opens the goods editor with a null argument through the
 * fragment's nav controller, then records the click with both trackers.
 */
package app.main.order.ui

import android.view.View
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.main.MainFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

class AddGoodsClickListener(private val fragment: MainFragment) : View.OnClickListener {
    //添加商品
    override fun onClick(v: View?) {
        // If the fragment has no nav controller, navigation is skipped but both tracking calls
        // below still run.
        fragment.navController?.let { CoroutineUtils.navigateSafely(it, GoodsEditDirections(null)) }
        Tracker.trackBottomButtonClick(
            DataBusinessType.ADD_GOODS.value,
            "添加商品",
            fragment.isStatEnabled()
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
