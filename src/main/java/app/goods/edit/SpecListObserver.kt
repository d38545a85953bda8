/*
 * Builds the spec selection UI of a ModifyInventoryFragment from a loaded NewGoodsSpecEntity. On
 * success, each spec group becomes an inflated item_charge_standard block, titled with the group
 * name and holding a FlexboxLayout of checkable tags, one per spec value. Each tag gets a
 * SpecValueClickListener that knows the group and value positions. After all groups are added to
 * binding.container, the fragment's refreshTagStates runs and CoroutineUtils.scrollIntoView is
 * called on the scroll view. Any non-success result instead shows an error view whose retry runs
 * ModifyInventoryInitAction.
 */
package app.goods.edit

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayout
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.ui.goods.ModifyInventoryFragment
import app.config.AppContext
import app.core.process.UiModel
import app.oss.upload.CoroutineUtils

class SpecListObserver(private val inventoryFragment: ModifyInventoryFragment) :
    Observer<UiModel<NewGoodsSpecEntity>> {
    override fun onChanged(result: UiModel<NewGoodsSpecEntity>) {
        if (result.isSuccess) {
            // A success with null data returns without touching any view.
            val specs = result.data ?: return
            // index is the group's position. Blocks are appended to binding.container without
            // removing views already there, so each successful emission adds another full set of
            // groups.
            specs.goodsSpecs.forEachIndexed { index, spec ->
                //构建外层容器
                val container = View.inflate(
                    inventoryFragment.activity,
                    R.layout.item_charge_standard,
                    null
                )
                container.findViewById<TextView>(R.id.titleTV).text = spec.specName
                //布局策略
                val layout = container.findViewById<FlexboxLayout>(R.id.flexboxLayout)
                // specIndex is the value's position within its group, and together with index it
                // identifies the tag to its listener. Example: the second value of the first group
                // gets index 0 and specIndex 1. Padding is 18dp horizontal and 6dp vertical,
                // converted with display metrics and truncated by toInt, so at density 2.0 it is
                // 36 and 12 px.
                spec.goodsSpecItems.forEachIndexed { specIndex, specEntity ->
                    val tagView = CheckedTextView(inventoryFragment.activity)
                    //设置标签的内部边距
                    tagView.setPaddingRelative(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, AppContext.context.resources.displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, AppContext.context.resources.displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, AppContext.context.resources.displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, AppContext.context.resources.displayMetrics).toInt()
                    )
                    tagView.setTextColor(
                        ContextCompat.getColorStateList(
                            tagView.context,
                            R.color.color_white
                        )
                    )
                    tagView.setBackgroundResource(R.drawable.checkable_tag)
                    tagView.text = specEntity.specValue
                    //设置Tag事件
                    tagView.setOnClickListener(
                        SpecValueClickListener(
                            tagView,
                            inventoryFragment,
                            index,
                            specIndex,
                            specEntity
                        )
                    )
                    // Each tag gets its own wrap-content params with a 10dp start margin and 10dp
                    // bottom margin. At density 3.0 that is 30 px each.
                    val params =
                        FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //设置标签的外部边距
                    params.marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        AppContext.context.resources.displayMetrics,
                    ).toInt()
                    params.bottomMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        AppContext.context.resources.displayMetrics,
                    ).toInt()
                    layout.addView(tagView, params)
                }
                // The group block is attached only after all of its tags have been added.
                inventoryFragment.binding.container.addView(container)
            }
            // Runs after every group and tag view exists, so the fragment can set checked states
            // across the complete set.
            inventoryFragment.refreshTagStates()
            // Called only on the success path, after the new spec views are in place.
            CoroutineUtils.scrollIntoView(inventoryFragment.binding.scrollView)
        } else {
            // The retry button is wired to ModifyInventoryInitAction for this fragment.
            CoroutineUtils.showErrorView(
                inventoryFragment.binding.scrollView,
                icon = R.drawable.icon_error_network,
                text = "网络有点不给力啊",
                color = ContextCompat.getColor(AppContext.context, R.color.color_red_light),
                retryText = "点我重试",
                retry = ModifyInventoryInitAction(inventoryFragment)
            )
        }
    }
}
