package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.ui.goods.ModifyPriceFragment

/**
 * 修改价格结果监听，错误码为 1007 时弹出提示框
 */
class PriceResultObserver(
    private val fragment: ModifyPriceFragment
) : Observer<UiModel<Any?>> {
    override fun onChanged(t: UiModel<Any?>) {
        // Only code "1007" with non-null data shows a dialog. All other results are ignored
        // here.
        if (t.code == "1007" && t.data != null) {
            // A null message shows empty text. The confirm handler does nothing extra.
            CoroutineUtils.showConfirm(t.message ?: "", "确定") { _, _ ->
            }.showIn(fragment.childFragmentManager)
        }
    }
}
