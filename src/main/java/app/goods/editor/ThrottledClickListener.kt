/*
 * Opens a message dialog showing the editor's remark whenever its view is clicked, ignoring clicks
 * that come within 500 ms of the last accepted one. The dialog's button only dismisses it.
 */
package app.goods.editor

import android.view.View
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

/**
 * 防重复点击监听器
 *
 * @param view 关联的视图
 * @param fragment 商品编辑Fragment实例
 */
class ThrottledClickListener(
    time: Long,
    val view: View,
    val fragment: EditGoodsFragment
) : View.OnClickListener {

    /**
     * Starting at 0 means the first click always passes the time check.
     */
    var lastClickTime: Long = 0L

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // 防重复点击：500毫秒内只允许一次点击
        if (currentTime - lastClickTime > 500L) {
            lastClickTime = currentTime
            // 显示备注对话框
            CoroutineUtils.createMessageDialog(
                fragment.attributesViewModel.remark,
                AppContext.context.getString(R.string.buy_tip_back_price)
            ) { _, dialog -> dialog.dismiss() }.showIn(
                fragment.childFragmentManager
            )
        }
        // This runs outside the time check, so the analytics helper records every click, including
        // throttled ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
