package app.goods.edit

import android.view.View
import androidx.fragment.app.DialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment
import com.ixsalio.android.supplier.widget.NoEmojiEditText
import app.core.EmailUtils
import app.core.ToastUtils

class SearchStockConfirmClickListener(private val editText: NoEmojiEditText,
                                private val fragment: SearchGoodsFragment,
                                private val entity: GoodsListEntity,
                                private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Empty or unparsable input becomes -1, so typing -1 itself is treated as missing.
        val stock = EmailUtils.parseIntOrDefault(editText.text.toString(), -1)
        if (stock == -1) {
            ToastUtils.showToast("请输入库存")
        } else {
            val viewModel = fragment.viewModel
            // The previous stock is sent along with the new value.
            val oldStock = EmailUtils.parseIntOrDefault(entity.storeCount)
            // Any other negative number is rejected with the same prompt.
            if (stock < 0) {
                ToastUtils.showToast("请输入库存")
            } else {
                viewModel.launchSafely { UpdateStockAction(viewModel, entity.skuId, stock, oldStock, entity.spuId, dialog)() }
            }
        }
        // Click tracking runs whether or not the input was accepted.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
