/*
 * Handles a tap on a brand row by writing the chosen brand's id and name into the fragment's view
 * model and navigating back. If the search box still holds a keyword, it then reports a
 * search-click analytics event with that keyword. All state is read from and written to the given
 * fragment.
 */
package app.goods.editor

import android.view.View
import app.analytics.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixsalio.android.supplier.repository.entity.BrandListEntity
import com.ixsalio.android.supplier.ui.goods.editor.BrandSelectFragment
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType

/**
 * 品牌选择项目点击监听器
 *
 * @param fragment 品牌选择Fragment实例
 */
class BrandSelectItemListener(val fragment: BrandSelectFragment) :
    OnItemClickListener {
    
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The entity is looked up by position in the fragment's own adapter, not in the adapter
        // argument.
        val entity: BrandListEntity.BrandEntity = fragment.adapter.data[position]
        with(fragment) {
            viewModelLazy2.value.brand = entity.id
            // postValue hands the name to observers later on the main thread rather than at once.
            viewModelLazy2.value.brandSpec.postValue(entity.name)
            navController?.popBackStack()

            val dataBinding = binding
            // 搜索框有关键词时上报"搜索按钮点击"事件
            val keyword = dataBinding.searchInput.text?.toString()?.takeIf { it.isNotBlank() }
            if (keyword != null) {
                Tracker.trackEvent(
                    "SearchButtonClick",
                    "business" to DataBusinessType.ADD_GOODS.value,
                    "search_channel" to "添加商品品牌页",
                    "search_method" to "列表搜索",
                    // 使用当前输入框中的关键词
                    "search_keyword" to keyword
                )
            }
        }
    }
}
