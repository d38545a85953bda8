/*
 * Opens the goods preview for one ordered item on the order detail page and records a product
 * click event, unless the item's SPU id is empty.
 */
package app.order.ui

import android.view.View
import app.analytics.Tracker
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.RawOrderEntity
import com.ixsalio.android.supplier.ui.order.OrderDetailFragment

class GoodsClickListener(
    private val goods: RawOrderEntity.OrderGoodsEntity,
    private val fragment: OrderDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An empty spuId only shows a toast, with no navigation and no product event.
        if (goods.spuId.isEmpty()) {
            ToastUtils.showToast("此SKU已删除")
        } else {
            val controller = fragment.navController
            if (controller != null) {
                CoroutineUtils.navigate(controller, ActionToGoodsPreviewFragment(goods.spuId, false))
            }
            // The event is tracked even when there is no nav controller and navigation is skipped.
            Tracker.trackEvent(
                "ProductClick",
                "business" to fragment.initContent(),
                "page_type" to fragment.pageType2(),
                "product_id" to goods.spuId,
                "product_title" to goods.name
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
