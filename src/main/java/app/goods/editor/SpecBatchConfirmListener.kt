/*
 * Runs when the batch dialog is confirmed. Both inputs are read once as raw text and written into
 * the observable fields of every row in the SKU adapter, and then the dialog closes.
 */
package app.goods.editor

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsSpecFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 批量设置：把输入的供货价和库存填入全部SKU。空的输入不改动对应的值。
 */
class SpecBatchConfirmListener(
    private val priceInput: EditText,
    private val stockInput: EditText,
    private val dialog: DialogFragment,
    private val fragment: EditGoodsSpecFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val price = priceInput.text.toString()
        val stock = stockInput.text.toString()
        // Values are stored exactly as typed, with no number check, so an input of "12.5" goes
        // into each row's price as the string "12.5".
        fragment.skuAdapter.data.forEach { sku ->
            if (price.isNotEmpty()) sku.price.set(price)
            if (stock.isNotEmpty()) sku.storeCount.set(stock)
        }
        // The dialog closes only after every row has been written.
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
