/*
 * Handles the shelf button on the goods preview page. A throttled click opens a confirm dialog to
 * delist or to list the goods, chosen by the view model's stock state, and records a button-click
 * event.
 */
package app.goods.editor

import android.view.View
import app.analytics.Tracker
import app.oss.upload.CoroutineUtils
import unnamed.PreviewSubmitDialogLambda
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class ShelfToggleListener(time: Long, val view: View, private val fragment: GoodsPreviewFragment) :
    View.OnClickListener {
    private var lastClickTime = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the last accepted click are ignored; lastClickTime starts at 0,
        // so the first click always passes.
        val currentTimeMillis = System.currentTimeMillis().also { millis ->
            if (millis - lastClickTime > 500L) {
                lastClickTime = millis
                fragment.run {
                    // Goods on sale (not in the warehouse) offer delisting; goods in the warehouse offer listing. The action
                    // runs only if the user confirms.
                    if (viewModel.inStock.value != true) {
                        // The dialog lambda gets 0 here and 1 in the listing branch, along with
                        // the fragment.
                        CoroutineUtils.showConfirmDialog(
                            "您确定要下架该商品吗？",
                            "取消",
                            "确定",
                            PreviewSubmitDialogLambda(0, this)
                        ).showIn(childFragmentManager)
                        Tracker.trackButtonClick(initContent(), "立即下架", pageType2())
                    } else {
                        CoroutineUtils.showConfirmDialog(
                            "您确定要上架该商品吗？",
                            "取消",
                            "确定",
                            PreviewSubmitDialogLambda(1, this)
                        ).showIn(childFragmentManager)
                        Tracker.trackButtonClick(initContent(), "立即上架", pageType2())
                    }
                }
            }
        }
        // Runs for every click, throttled ones included.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
