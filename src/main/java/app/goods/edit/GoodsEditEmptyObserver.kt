package app.goods.edit

import androidx.lifecycle.Observer
import app.core.process.ListModel
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.ui.goods.GoodsEditListFragment

/**
 * Puts each page of the batch list into the adapter (an empty list or a failure shows the empty
 * view, whose tap reloads), then syncs the check-all icon with the rows now shown.
 */
class GoodsEditEmptyObserver(private val fragment: GoodsEditListFragment) :
    Observer<UiModel<ListModel<GoodsListEntity>>> {

    override fun onChanged(t: UiModel<ListModel<GoodsListEntity>>) {
        CoroutineUtils.handleUiModel(
            t,
            fragment.binding.swipeRefresh,
            fragment.binding.recyclerView,
            fragment.adapter,
            GoodsEditRefreshClickListener(fragment),
            R.drawable.app_ic_empty,
            "暂无数据"
        )
        fragment.updateCheckAllIcon()
    }
}
