/*
 * Passes each message list update to CoroutineUtils.bindListResult together with the owner's
 * refresh layout, list and adapter, an empty-state image and text, and a ReloadClickListener that
 * refreshes the view model.
 */
package app.main.order.ui

import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity

class RefreshObserver(private val owner: MessageFragment) : Observer<UiModel<ListModel<MyMsgEntity>>> {

    override fun onChanged(model: UiModel<ListModel<MyMsgEntity>>) {
        CoroutineUtils.bindListResult(
            model,
            owner.binding.refreshLayout,
            owner.binding.list,
            owner.adapter,
            ReloadClickListener(owner),
            R.drawable.app_ic_empty_msg,
            "这里什么都没有～"
        )
    }
}
