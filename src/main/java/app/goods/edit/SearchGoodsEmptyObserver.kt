package app.goods.edit

import android.view.View
import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.SearchGoodsFragment

/**
 * Puts each page of search results into the list; no results or a failure shows the empty view,
 * whose tap runs the search again.
 */
class SearchGoodsEmptyObserver(private val fragment: SearchGoodsFragment) :
    Observer<UiModel<ListModel<GoodsListEntity>>> {

    override fun onChanged(t: UiModel<ListModel<GoodsListEntity>>) {
        CoroutineUtils.handleUiModel(
            t,
            fragment.binding.refreshLayout,
            fragment.binding.listView,
            fragment.adapter,
            View.OnClickListener { fragment.viewModel.refresh() },
            R.drawable.app_ic_empty,
            "暂无数据"
        )
    }
}
