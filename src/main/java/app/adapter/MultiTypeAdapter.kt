package app.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MultiTypeAdapter<T : MultiItemEntity, VH : BaseViewHolder>(list: MutableList<T>?) :
    BaseQuickAdapter<T, VH>(0, list) {

    /**
     * Maps view type to layout id. SparseIntArray returns 0 for a type never registered, which
     * onCreateDefViewHolder treats as missing. The lazy is not thread-safe, so use it from one thread.
     */
    private val layoutResIds by lazy(LazyThreadSafetyMode.NONE) {
        SparseIntArray()
    }

    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        var idRef = layoutResIds.get(viewType)
        if (idRef == 0) {
            throw IllegalArgumentException("ViewType: $viewType found layoutResId，please use addItemType() first!")
        }
        val baseViewHolder = createBaseViewHolder(parent, idRef)
        return baseViewHolder
    }

    /**
     * Call once for every itemType before the list is bound; registering a type again replaces its
     * layout.
     */
    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layoutResIds.put(type, layoutResId)
    }
}
