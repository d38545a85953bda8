/*
 * Passes each search result to CoroutineUtils.bindListResult, together with the result list view,
 * the fragment's adapter, a fresh SearchOrderClickListener, and the empty-state icon and message
 * shown when no order matches.
 */
package app.order.ui

import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.OrderEntity
import com.ixsalio.android.supplier.ui.order.SearchOrderFragment

class SearchResultObserver(private val fragment: SearchOrderFragment) : Observer<UiModel<ListModel<OrderEntity>>> {

    override fun onChanged(result: UiModel<ListModel<OrderEntity>>) {
        CoroutineUtils.bindListResult(
            result,
            null,
            fragment.binding.resultList,
            fragment.adapter,
            SearchOrderClickListener(fragment),
            R.drawable.icon_empty_black,
            "没有找到相关订单"
        )
    }

}
