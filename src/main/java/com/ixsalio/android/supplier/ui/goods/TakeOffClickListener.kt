/*
 * Handles the batch take-off button the same way as shelving up. No checked row gives a
 * select-goods-first toast. Otherwise a confirm dialog runs BatchConfirmAction with action 0, the
 * shelf-down task, and the click is tracked.
 */
package com.ixsalio.android.supplier.ui.goods

import android.view.View
import android.widget.TextView
import app.analytics.Tracker
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils

class TakeOffClickListener(
    clickInterval: Long,
    private val anchor: View,
    private val fragment: GoodsEditListFragment
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within 500 ms
        if (currentTimeMillis - lastClickTime > 500L) {
            lastClickTime = currentTimeMillis
            fragment.run {
                adapter.data.filter { it.checked }.size.run {
                    if (this == 0) {
                        ToastUtils.showToast("请先选择商品")
                    } else {
                        CoroutineUtils.createConfirmDialog("您确定要下架选中的商品吗？", "取消", "确定", BatchConfirmAction(0, fragment)).run {
                            showIn(fragment.childFragmentManager)
                        }
                        // Tracking happens only when the dialog is shown, not for the
                        // empty-selection toast, and before the user answers it.
                        Tracker.trackButtonClick(initContent(), (anchor as? TextView)?.text, pageType2())
                    }
                }
            }
        }
    }

}
