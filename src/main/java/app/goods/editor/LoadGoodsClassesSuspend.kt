/*
 * Fetches goods classifications and rebuilds the shared cache in GoodsClassViewModel as two
 * levels. Each top-level entry gets a flat children list in which each second-level item is
 * followed by its own children. Success is then posted to the view model. A failed request posts
 * nothing.
 */
package app.goods.editor

import app.api.ApiServiceHolder
import app.core.process.UiModel
import com.solbebex.baselib.ui.UiStatus
import com.ixsalio.android.supplier.repository.entity.GoodsClassEntity

class LoadGoodsClassesSuspend(private val viewModel: GoodsClassViewModel) {
    suspend operator fun invoke() {
        val classes = viewModel.requestResult(ApiServiceHolder.apiService.getGoodsClassifications())
        if (classes.isSuccess) {
            classes.data?.let { l ->
                GoodsClassViewModel.goodsClasses.clear()
                l.forEach { e ->
                    GoodsClassViewModel.goodsClasses.add(GoodsClassEntity(code = e.code, name = e.name).apply {
                        e.children.forEach { s ->
                            s.lastStage = false
                            // For example, top entry A with child B, whose children are C and D,
                            // becomes A.children = [B, C, D], with B not last stage and C and D
                            // last stage.
                            s.children.forEach { t -> t.lastStage = true }
                            children.add(s)
                            children.addAll(s.children)
                        }
                    })
                }
            }
            viewModel.resultLiveData.postValue(UiModel(UiStatus.SUCCESS, null, Any()))
        }
    }
}
