package app.goods.editor

import android.view.View
import app.combine.AnalyticsTracker
import app.oss.upload.showConfirmDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.goods.editor.GoodsPreviewFragment

class ShelfToggleListener(time: Long, val view: View, private val fragment: GoodsPreviewFragment) :
    View.OnClickListener {
    /**
     * Starting at 0 lets the first click through.
     */
    private var lastClickTime = 0L

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis().also { millis ->
            if (millis - lastClickTime > 500L) {
                lastClickTime = millis
                fragment.run {
                    // A true flag offers delisting, and false or null offers listing. The action
                    // runs only if the user confirms.
                    if (viewModel.getShelfLoading().value == true) {
                        showConfirmDialog(
                            content = "您确定要下架该商品吗？",
                            leftText = "取消",
                            rightText = "确定"
                        ) { setShelf(false) }.showIn(childFragmentManager)
                        // Tracking fires when the dialog opens, whether or not the user confirms.
                        AnalyticsTracker.trackButtonClick(initContent(), "立即下架", pageType2())
                    } else {
                        showConfirmDialog(
                            content = "您确定要上架该商品吗？",
                            leftText = "取消",
                            rightText = "确定"
                        ) { setShelf(true) }.showIn(childFragmentManager)
                        AnalyticsTracker.trackButtonClick(initContent(), "立即上架", pageType2())
                    }
                }
            }
        }
        // Runs on every click, including the ones ignored above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
