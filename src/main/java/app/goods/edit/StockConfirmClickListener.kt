/*
 * Handles the confirm button of the stock-edit dialog. It parses the typed stock and shows a toast
 * for unusable input. Otherwise it launches updateStock in the view model's scope with the SKU,
 * the new and old stock, the SPU and the dialog.
 */
package app.goods.edit

import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.EmailUtils
import app.core.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.widget.NoEmojiEditText

// Listener for stock confirmation after editing

class StockConfirmClickListener(
    private val editText: NoEmojiEditText,
    private val fragment: GoodsListFragment,
    private val entity: GoodsListEntity,
    private val dialog: DialogFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // -1 stands for unparsable or empty text, so typing "-1" literally is also treated as
        // missing input.
        val newStock = EmailUtils.parseIntOrDefault(editText.text.toString(), -1)
        if (newStock == -1) {
            ToastUtils.showToast("请输入库存")
            // The early return skips the tracking call at the end, so the click is tracked here.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val viewModel = fragment.viewModel
        val skuId = entity.skuId
        val spuId = entity.spuId
        // The old stock comes from the entity's storeCount, using parseIntOrDefault's own default
        // when it is not numeric.
        val oldStock = EmailUtils.parseIntOrDefault(entity.storeCount)
        // Other negative values, such as -5, get past the -1 check and are caught here.
        if (newStock < 0) {
            ToastUtils.showToast("请输入库存")
        } else {
            viewModel.launchSafely {
                updateStock(
                    viewModel, skuId, newStock, oldStock, spuId, dialog
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
